/*
 * Drives MainActivity under Robolectric by clicking its grid tiles and checking what each feature
 * leaves behind: the latest dialog's message, toasts, log lines under the MainActivity tag, and
 * the printout and log lists of the Terminal object installed in setUp. Each test sets Terminal
 * fields such as a card number, barcode, PIN or paper state, clicks a tile by its label, then
 * reads the results. Several features report from threads of their own, so toast and log checks
 * poll with sleeps instead of expecting results right after the click.
 */
package com.calrilia.st8050a;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrilia.st805a.bean.ProgressDialogUtils;
import com.calrilia.st805a.bean.TestInfo;
import com.calrilia.standin.Terminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Given to the card-reading tests and expected as the tail of the card dialog's message.
     */
    private static final String PAN = "6225887857167226";
    /**
     * Exact toast text expected after approval under the zh-rCN locale; it is compared as is.
     */
    private static final String APPROVAL = "\u00bd\u00bb\u00d2\u00d7\u00c5\u00fa\u00d7\u00bc";
    private Terminal terminal;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The Terminal is installed before the activity is created. idle() then runs whatever
        // creation posted to the main looper, so each test starts with no queued main-thread work.
        terminal = Terminal.install();
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
    }

    @After
    public void tearDown() {
        // ProgressDialogUtils is used through static calls, so a dialog left showing by one test
        // is dismissed here rather than carried into the next.
        ProgressDialogUtils.dismissProgressDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GridView grid() {
        return activity.findViewById(R.id.mGridView);
    }

    private void click(String label) {
        GridView grid = grid();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (label.equals(((TextView) tile.findViewById(R.id.mTv)).getText().toString())) {
                // Position and id are both the child index, which equals the adapter position only
                // while the grid shows its tiles from the first one.
                grid.performItemClick(tile, i, i);
                idle();
                return;
            }
        }
        // Failing here, instead of returning quietly, keeps a renamed label from passing a test
        // that clicked nothing.
        throw new AssertionError("no tile " + label);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the newest dialog was already closed, so a message from a dismissed dialog is
        // never returned.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    // ToastUtils shows its toasts from a thread of its own.
    private static void assertToast(String text) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, before the final assertion.
        for (int i = 0; i < 100 && !ShadowToast.showedToast(text); i++) {
            Thread.sleep(50);
        }
        assertTrue("toast " + text, ShadowToast.showedToast(text));
    }

    private static Set<Thread> toastThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : entry.getValue()) {
                // startsWith also catches nested and anonymous classes of ToastUtils, and the Set
                // keeps a thread once even when several of its frames match.
                if (frame.getClassName().startsWith("com.calrilia.utils.ToastUtils")) {
                    threads.add(entry.getKey());
                }
            }
        }
        return threads;
    }

    // Each toast thread quits once its toast is over.
    private static void assertToastThreadsEnd(Set<Thread> before) throws InterruptedException {
        // Advances the main looper clock by four seconds so delayed toast work can run. It then
        // polls for up to five seconds until every live toast thread was already in the snapshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Set<Thread> alive = toastThreads();
        for (int i = 0; i < 100 && !before.containsAll(alive); i++) {
            Thread.sleep(50);
            alive = toastThreads();
        }
        assertTrue("toast thread still running", before.containsAll(alive));
    }

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] tripleDes(String mode, String key, byte[] data) throws Exception {
        // Builds a 24-byte DESede key from a 32-hex-digit double-length key by repeating its first
        // half. For example, 32 fours plus 16 more fours make 48 hex digits, which is 24 bytes.
        byte[] k = HexFormat.of().parseHex(key + key.substring(0, 16));
        Cipher cipher = Cipher.getInstance("DESede/" + mode + "/NoPadding");
        if (mode.equals("CBC")) {
            // CBC starts from an eight-byte IV; with NoPadding the input length must be a multiple
            // of eight bytes.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"), new IvParameterSpec(new byte[8]));
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
        }
        return cipher.doFinal(data);
    }

    @Test
    public void startShowsTheNineTiles() {
        GridView grid = grid();
        String[] labels = {"POS Status", "IC Card", "Print", "NFC", "Barcode", "Magnetic Card", "PIN Pad", "Beep", "LED"};
        // The three arrays run parallel to the grid positions. The command numbers are not in grid
        // order: PIN Pad at position 6 has 12, while Beep and LED after it have 10 and 11.
        int[] cmds = {1, 3, 5, 6, 7, 9, 12, 10, 11};
        int[] icons = {R.drawable.ic_state, R.drawable.ic_ic, R.drawable.ic_printimage, R.drawable.ic_nfc,
                R.drawable.ic_barcode, R.drawable.ic_swingcard2, R.drawable.pinpad, R.drawable.beep, R.drawable.led};
        assertEquals(9, grid.getChildCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(labels[i], ((TextView) grid.getChildAt(i).findViewById(R.id.mTv)).getText().toString());
            ImageView icon = grid.getChildAt(i).findViewById(R.id.mIv);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(cmds[i], ((TestInfo) grid.getAdapter().getItem(i)).getCmd());
        }
    }

    @Test
    public void posStatusShowsSerialNumberAndTime() {
        terminal.serialNumber = "SN0042";
        long before = System.currentTimeMillis();
        click("POS Status");
        String message = dialogMessage();
        assertTrue(message, message.contains("SN: SN0042\n"));
        // (?s) lets the dots cross newlines, so the digits after "Time: " are extracted wherever
        // that line sits in the message.
        long time = Long.parseLong(message.replaceAll("(?s).*Time: (\\d+)\n.*", "$1"));
        // The value must fall between readings of currentTimeMillis taken before and after the
        // click.
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    @Test
    public void icCardRunsTheEmvFlow() throws Exception {
        terminal.icCard = PAN;
        click("IC Card");
        assertTrue(dialogMessage().endsWith(PAN));
        assertToast("onTransResult result = 0 msg = Transaction approval");
        assertTrue(logged("emv kernel data length = 20"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void icCardInChinaShowsTheKernelText() throws Exception {
        terminal.icCard = PAN;
        click("IC Card");
        assertToast("onTransResult result = 0 msg = " + APPROVAL);
    }

    @Test
    public void icCardNotPresentedClosesTheProgress() {
        click("IC Card");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertEquals(null, dialog.findViewById(R.id.message));
    }

    @Test
    public void nfcRunsTheEmvFlowOnTheContactlessCard() throws Exception {
        terminal.tapCard(PAN, new byte[]{1, 2, 3, 4}, new byte[6]);
        click("NFC");
        assertTrue(dialogMessage().endsWith(PAN));
        assertToast("onTransResult result = 0 msg = Transaction approval");
    }

    @Test
    public void nfcCardWithoutPanHasNoApplication() throws Exception {
        // With no card number, the flow ends with result -1.
        terminal.tapCard(null, new byte[]{1, 2, 3, 4}, new byte[6]);
        click("NFC");
        assertToast("onTransResult result = -1 msg = No such application");
    }

    @Test
    public void printPrintsTheMemo() throws Exception {
        click("Print");
        // The expected list has 16 entries in print order; the QR and barcode entries are recorded
        // as text with QR: and BARCODE: prefixes.
        assertEquals(Arrays.asList(" Sales Memo\n\n", " Time   :2015-3-20  09:00:00\n",
                " Item Qty Retail Discount Amount\n", " --------------------------------------\n",
                " AM126   1  1200  0   1200\n", " AM127   1  1300  0   1300\n", " AM128   1  1400  0   1400\n",
                " --------------------------------------\n", " Total: 3 \n", " Paid(RMB): 3900 \n",
                " Change(RMB): 3900 \n", " --------------------------------------\n", "Thanks\u00a3\u00a1\n\n",
                "QR:www.shop.example", "BARCODE:123456789", "\n\n\n\n\n"), terminal.printout);
        assertToast("Print Success");
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void printInChinaPrintsTheChineseMemo() {
        click("Print");
        assertEquals(" \u00ca\u00d5 \u00d2\u00f8 \u00c6\u00be \u00be\u00dd \n\n", terminal.printout.get(0));
        // Only the first line is compared; the count shows the Chinese memo prints the same 16
        // entries.
        assertEquals(16, terminal.printout.size());
    }

    @Test
    public void printWithoutPaperFails() throws Exception {
        terminal.paperOut = true;
        click("Print");
        assertTrue(terminal.printout.isEmpty());
        assertToast("Print Faile errorCode = -1");
    }

    @Test
    public void barcodeShowsTheCode() {
        terminal.barcode = "6901234567892";
        click("Barcode");
        assertEquals("Reslut:6901234567892", dialogMessage());
    }

    @Test
    public void barcodeWithNothingToScanShowsTheError() throws Exception {
        click("Barcode");
        assertToast("onError errorCode  = -4");
    }

    @Test
    public void magneticCardShowsTheTracks() {
        terminal.swipe("B6225887857167226^TEST/CARD^2512101", "6225887857167226=2512101", "996225887857167226");
        click("Magnetic Card");
        String message = dialogMessage();
        for (String line : new String[]{"CardNo: 6225887857167226 ", "ExpiryDate: 2512 ",
                "Track1: B6225887857167226^TEST/CARD^2512101 ", "Track2: 6225887857167226=2512101 ",
                "Track3: 996225887857167226 "}) {
            // Each line is checked with its trailing space and newline, so it cannot match as the
            // start of a longer field.
            assertTrue(message, message.contains(line + "\n"));
        }
    }

    @Test
    public void magneticCardNotSwipedShowsTheFailCode() throws Exception {
        // The snapshot is taken before the click, so only toast threads started by this test must
        // have ended.
        Set<Thread> before = toastThreads();
        click("Magnetic Card");
        assertToast("handleSwipeResult fail errorCode = -4");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertToastThreadsEnd(before);
    }

    @Test
    public void cancelledProgressIsBuiltAgainForTheNextScreen() {
        ProgressDialogUtils.showProgressDialog(activity, "one");
        Dialog first = ShadowDialog.getLatestDialog();
        first.cancel();
        idle();
        activity.finish();
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        ProgressDialogUtils.showProgressDialog(next, "two");
        // A new dialog instance must be shown for the new activity, rather than the cancelled one
        // from the finished activity.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pinPadLoadsTheKeysAndGivesAPinBlock() throws Exception {
        terminal.pin = "1234";
        click("PIN Pad");
        HexFormat hex = HexFormat.of();
        // The expected value is 3DES-ECB of sixteen zero bytes under the double-length key of
        // fours, computed by tripleDes.
        assertTrue(logged("encryptData = " + hex.formatHex(tripleDes("ECB", "44444444444444444444444444444444", new byte[16]))));
        byte[] mac = tripleDes("CBC", "22222222222222222222222222222222", new byte[16]);
        // The logged MAC is the last eight bytes of the 3DES-CBC output, which is the final CBC
        // block.
        assertTrue(logged("mac = " + hex.formatHex(Arrays.copyOfRange(mac, 8, 16))));
        assertTrue(logged("pinblock length = 8"));
    }

    @Test
    public void pinPadWithoutPinShowsTheFailure() throws Exception {
        click("PIN Pad");
        assertToast("Getting the PIN block failed");
    }

    @Test
    public void beepAndLedReachTheDevices() throws InterruptedException {
        click("Beep");
        click("LED");
        // The LED steps take four seconds on a thread of their own, so the click returns first.
        assertFalse(terminal.log.contains("led: blink [2, 1] on=[100, 100] off=[100, 100] counts=[2, 5]"));
        // Waits up to ten seconds, 100 times 100 ms, for all four entries.
        for (int i = 0; i < 100 && terminal.log.size() < 4; i++) {
            Thread.sleep(100);
        }
        // Order matters: the beep entry comes first, then the LED turnOn, turnOff and blink steps.
        assertEquals(Arrays.asList("beeper: beeps count=5 on=200 off=100 frequency=1050", "led: turnOn [2, 1]",
                "led: turnOff [2, 1]", "led: blink [2, 1] on=[100, 100] off=[100, 100] counts=[2, 5]"), terminal.log);
    }

    @Test
    public void missingDeviceShowsTheNullToast() {
        terminal.takeAway("printer");
        click("Print");
        assertEquals("printerDeviceDriver is null, please check the basesdk service !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownKernelTextGivesNothing() {
        // getChsResulttoEn returns an empty string for text it does not recognise.
        assertEquals("", activity.getChsResulttoEn("unknown"));
    }
}
