/*
 * Runs a grid of hardware tests on a payment terminal, each test driving one device driver
 * obtained from BaseSDKServiceManager: terminal info, IC and contactless card detection followed
 * by an EMV transaction, receipt printing, barcode scanning, magnetic stripe reading, PIN pad key
 * loading with PIN entry, the beeper and the LEDs. A tile's cmd value, read from its TestInfo,
 * picks the test in the click listener. Most tests register a listener stub whose callbacks arrive
 * off the main thread, and results meant for a dialog are posted to mhandler as message 1. That
 * message closes the progress dialog opened by showTips and shows the text through
 * showAlertDialog. Card detection hands off to emvProcessTest, which answers each kernel callback
 * with fixed values.
 */
package com.calrilia.st8050a;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.calrilia.st8050a.idcard_cloud.IdCard_Cloud_Activity;
import com.calrilia.st805a.bean.CustomDialog;
import com.calrilia.st805a.bean.ProgressDialogUtils;
import com.calrilia.st805a.bean.TestInfo;
import com.calrilia.st805a.bean.TestInfoAdapter;
import com.calrilia.utils.ByteUtils;
import com.calrilia.utils.ToastUtils;
import com.melvelia.basesdk.card.MifareCardHandler;
import com.melvelia.basesdk.device.beeper.BeeperDeviceDriver;
import com.melvelia.basesdk.device.emv.EMVDeviceDriver;
import com.melvelia.basesdk.device.emv.EMVTransData;
import com.melvelia.basesdk.device.emv.IEMVTransListener;
import com.melvelia.basesdk.device.emv.InputAmountResult;
import com.melvelia.basesdk.device.emv.OnlineResult;
import com.melvelia.basesdk.device.emv.PINResult;
import com.melvelia.basesdk.device.led.LEDDeviceDriver;
import com.melvelia.basesdk.device.msr.MSRDeviceDriver;
import com.melvelia.basesdk.device.msr.MSRTrackData;
import com.melvelia.basesdk.device.msr.OnMagCardSearchListener;
import com.melvelia.basesdk.device.pinpad.OnPinPadInputListener;
import com.melvelia.basesdk.device.pinpad.PINPadDeviceDriver;
import com.melvelia.basesdk.device.printer.OnPrintListener;
import com.melvelia.basesdk.device.printer.PrinterDeviceDriver;
import com.melvelia.basesdk.device.printer.format.BarCodeFormat;
import com.melvelia.basesdk.device.printer.format.PrintAlign;
import com.melvelia.basesdk.device.printer.format.PrintBarCodeType;
import com.melvelia.basesdk.device.printer.format.PrintFontSize;
import com.melvelia.basesdk.device.printer.format.QrCodeFormat;
import com.melvelia.basesdk.device.printer.format.TextFormat;
import com.melvelia.basesdk.device.rfcardreader.OnRFCardSearchListener;
import com.melvelia.basesdk.device.rfcardreader.RFCardReaderDeviceDriver;
import com.melvelia.basesdk.device.rfcardreader.RFCardSearchResult;
import com.melvelia.basesdk.device.scanner.ScannerDeviceDriver;
import com.melvelia.basesdk.device.scanner.ScannerListener;
import com.melvelia.basesdk.device.smartcardreader.ICCardSearchResult;
import com.melvelia.basesdk.device.smartcardreader.OnICCardSearchListener;
import com.melvelia.basesdk.device.smartcardreader.SmartCardReaderDeviceDriver;
import com.melvelia.basesdk.device.terminal.TerminalDeviceDriver;
import com.melvelia.basesdk.device.terminal.TerminalSpec;
import com.melvelia.basesdk.service.BaseSDKServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    /**
     * Built in onCreate with the no-argument Handler constructor, so it is bound to the looper of
     * the thread running onCreate, the main thread. Listener callbacks post here so that dialog
     * work happens on that thread.
     */
    private Handler mhandler;
    private GridView mGridView = null;
    private List<TestInfo> testInfos = null;
    private TestInfoAdapter mAdapter = null;
    /**
     * Fetched once in onCreate through getInstance and reused by every test; each test asks it for
     * its driver on every click and checks the result for null.
     */
    private BaseSDKServiceManager baseSDKServiceManager;
    /**
     * Key material for pinpad, held as hex strings and turned into bytes by
     * ByteUtils.hexString2ByteArray: each 32-character key gives 16 bytes and each 8-character
     * check value gives 4 bytes.
     */
    private static final String PLAIN_KEY = "44444444444444444444444444444444";
    private final static String MAIN_KEY_NEW = "00000000000000000000000000000000";
    private final static String MAIN_KEY_OLD = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
    /**
     * Each key below is paired with the check value declared right after it, and pinpad passes the
     * two together in the same update call.
     */
    private static final String ENCRYPT_MAIN_KEY = "E2F2434039AA34ACE2F2434039AA34AC";
    private static final String MAIN_KEY_CHECKVALUE = "8CA64DE9";
    private static final String PIN_KEY = "AB5E033768778150AB5E033768778150";
    private static final String PIN_KEY_CHECK_VALUE = "ADC67D84";
    private static final String TRACK_KEY="89B07B35A1B3F47E89B07B35A1B3F47E";
    private static final String TRACK_KEY_CHECK_VALUE="82E13665";
    private static final String MAC_KEY = "51D09B0A025DA70751D09B0A025DA707";
    private static final String MAC_KEY_CHECK_VALUE = "00962B60";
    public byte[] cartao_serial;

    /**
     * All three indices are 0. encryptData uses PLAIN_KEY_INDEX, while calculateMac and
     * listenForPinBlock use USER_KEY_INDEX, and every key update names MAIN_KEY_INDEX as the
     * master key.
     */
    private final static int MAIN_KEY_INDEX = 0;
    private static final int USER_KEY_INDEX = 0;
    private final static int PLAIN_KEY_INDEX = 0;


    /**
     * The views, the grid data and the click listener are set up before the service manager and
     * the handler exist. This order works because clicks are delivered only after onCreate
     * returns, so every test finds both fields set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        initData();
        setListener();
        baseSDKServiceManager = BaseSDKServiceManager.getInstance();
        // Anonymous subclass overriding handleMessage; message 1 carries a String in obj, whose
        // toString becomes the dialog text.
        mhandler = new Handler(){
            public void handleMessage(android.os.Message msg){
                // Only what == 1 is acted on; any other message is ignored.
                switch (msg.what)
                {
                    case 1:
                    {
                        // Closes the progress dialog that showTips opened before the result dialog
                        // appears. The scanner result and the EMV card number also arrive here.
                        ProgressDialogUtils.dismissProgressDialog();
                        showAlertDialog(msg.obj.toString());
                        break;
                    }
                }
            }
        };
    }

    private void initViews() {
        mGridView = findViewById(R.id.mGridView);
    }

    private void initData() {
        // Tiles appear in the order they are added, and each TestInfo carries a cmd number that
        // the click listener switches on. Positions and cmds differ: the seventh tile (position 6)
        // holds cmd 12, so tapping it runs pinpad, while beep's cmd 10 sits at position 7.
        testInfos = new ArrayList<TestInfo>();

        //添加设备检测项目
        TestInfo testInfo = new TestInfo(getResources().getString(R.string.pos_status), R.drawable.ic_state, 1);
        testInfos.add(testInfo);

        testInfo = new TestInfo(getResources().getString(R.string.iccard), R.drawable.ic_ic, 3);
        testInfos.add(testInfo);

        testInfo = new TestInfo(getResources().getString(R.string.printtest), R.drawable.ic_printimage, 5);
        testInfos.add(testInfo);

        // This label is a literal rather than a string resource, so it reads the same in every
        // locale.
        testInfo = new TestInfo("NFC", R.drawable.ic_nfc, 6);
        testInfos.add(testInfo);
        testInfo = new TestInfo(getResources().getString(R.string.barcode), R.drawable.ic_barcode, 7);
        testInfos.add(testInfo);

        testInfo = new TestInfo(getResources().getString(R.string.magnetic_card1), R.drawable.ic_swingcard2, 9);
        testInfos.add(testInfo);

        testInfo = new TestInfo(getResources().getString(R.string.passkey), R.drawable.pinpad, 12);
        testInfos.add(testInfo);

        testInfo = new TestInfo(getResources().getString(R.string.beep), R.drawable.beep, 10);
        testInfos.add(testInfo);

        testInfo = new TestInfo(getResources().getString(R.string.led1), R.drawable.led, 11);
        testInfos.add(testInfo);

        // The adapter receives the list itself, so the grid shows exactly the nine entries built
        // above.
        mAdapter = new TestInfoAdapter(MainActivity.this, testInfos);
        mGridView.setAdapter(mAdapter);
    }

    private void setListener() {

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cmd is read from the tapped item rather than derived from the position, so
                // adding or reordering tiles in initData keeps each tile bound to its own test.
                int cmd = ((TestInfo)parent.getAdapter().getItem(position)).getCmd();
                // Each test that declares RemoteException is wrapped, so a failing service call
                // only prints a stack trace. msrcard catches its own RemoteException, and beep and
                // getTerminalInfo catch any Exception. A cmd with no case does nothing.
                switch (cmd) {
                    case 1:
                        getTerminalInfo();
                        break;
                    case 3:
                        try {
                            iccard();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        try {
                            print();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        try {
                            rfcard();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 7:
                        try {
                            barcode();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 9:
                        msrcard();
                        break;
                    case 10:
                        beep();
                        break;
                    case 11:
                        try {
                            led();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 12:
                        try {
                            pinpad();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 13:
                        startActivity(new Intent(MainActivity.this, IdCard_Cloud_Activity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each lookup is checked for null, with a toast and an early return, because both the terminal
     * driver and its TerminalSpec must exist before any field is read. Any exception from the
     * reads is caught and only traced, and then no dialog appears.
     */
    private void getTerminalInfo(){
        try{
            TerminalDeviceDriver terminalDeviceDriver = baseSDKServiceManager.getTerminalDeviceDriver();
            if(terminalDeviceDriver == null){
                Toast.makeText(MainActivity.this, "terminalDeviceDriver is null, please check the basesdk service !!!", Toast.LENGTH_SHORT).show();
                return  ;
            }
            TerminalSpec terminalSpec = terminalDeviceDriver.getTerminalSpec();
            if(terminalSpec == null){
                Toast.makeText(MainActivity.this, "terminalSpec is null, please check the basesdk service !!!", Toast.LENGTH_SHORT).show();
                return ;
            }
            // Builds five newline-terminated lines: SDK package name, version code, version name,
            // device time and serial number. showAlertDialog is called directly because this runs
            // on the main thread from the click.
            String msg = "";
            msg = msg.concat("PackName: " + terminalDeviceDriver.getBaseSDKPackageName() + "\n");
            msg = msg.concat("VersionCode: " + terminalDeviceDriver.getBaseSDKVersionCode() + "\n");
            msg = msg.concat("VersionName: " + terminalDeviceDriver.getBaseSDKVersionName() + "\n");
            msg = msg.concat("Time: " + terminalDeviceDriver.getDeviceTime() + "\n");
            msg = msg.concat("SN: " + terminalSpec.getSerialNumber() + "\n");
            showAlertDialog(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. A null driver gives a toast, and any exception from the driver call
     * is traced and otherwise ignored.
     */
    private void beep(){
        try{
            BeeperDeviceDriver beeperDeviceDriver = baseSDKServiceManager.getBeeperDeviceDriver();
            if(beeperDeviceDriver == null){
                Toast.makeText(MainActivity.this, "beeperDeviceDriver is null, please check the basesdk service !!!", Toast.LENGTH_SHORT).show();
                return  ;
            }
            beeperDeviceDriver.beeps(5, 200, 100, 1050);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs from the grid click on the UI thread. The LED steps run on a thread of their own, whose
     * two _sleep calls wait 2000 + 2000 = 4000 ms before blink is called.
     */
    private void led() throws RemoteException{
        // Marked final so the anonymous Thread below can use it. The null check and its toast stay
        // here on the main thread, before the thread starts.
        final LEDDeviceDriver ledDeviceDriver = baseSDKServiceManager.getLEDDeviceDriver();
        if(ledDeviceDriver == null){
            Toast.makeText(MainActivity.this, "ledDeviceDriver is null, please check the basesdk service !!!", Toast.LENGTH_SHORT).show();
            return  ;
        }

        // turnOn, turnOff and blink all receive this same two-entry array, and each of the three
        // blink arrays has two entries as well.
        final int[] led = new int[]{2, 1};
        // A RemoteException from any step ends the thread after the trace, so the later steps are
        // skipped; for example, a failed turnOff means blink never runs.
        new Thread() {
            @Override
            public void run() {
                try {
                    ledDeviceDriver.turnOn(led);
                    _sleep(2000);
                    ledDeviceDriver.turnOff(led);
                    _sleep(2000);
                    ledDeviceDriver.blink(led, new int[]{100, 100}, new int[]{100, 100}, new int[]{2, 5});
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Swallows the interrupt. If the LED thread is interrupted, the sleep ends early, the next
     * driver call runs at once, and the thread's interrupt status stays cleared.
     */
    private void _sleep(long time)
    {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a progress dialog, then listens for a swipe with a limit of 10 * 1000 = 10000. On
     * success the formatted track text goes to mhandler, which closes the dialog and shows the
     * text. On any other code the dialog is closed from the callback and a toast shows the code.
     */
    private void msrcard(){
        MSRDeviceDriver msrDeviceDriver = baseSDKServiceManager.getMSRDeviceDriver();
        if(msrDeviceDriver == null){
            Toast.makeText(MainActivity.this, "msrDeviceDriver is null, please check the basesdk service !!!", Toast.LENGTH_SHORT).show();
            return  ;
        }
        try{
            showTips(getString(R.string.please_swiping_card));
            msrDeviceDriver.listenForSwipe(new OnMagCardSearchListener.Stub() {
                // Puts the card type, expiry, area, number, serial number and three tracks on one
                // line each, every line ending in a space and a newline. The tracks are byte
                // arrays read as ASCII by ByteUtils.asciiByteArray2String. Returns null when no
                // track data arrived.
                private String getTrackText(MSRTrackData msrTrackData){
                    if (msrTrackData == null) {
                        return null;
                    }
                    String msrData = "";
                    msrData = msrData.concat("CardType: " + msrTrackData.getCardType() + " \n");
                    msrData = msrData.concat("ExpiryDate: " + msrTrackData.getExpiryDate() + " \n");
                    msrData = msrData.concat("CardArea: " + msrTrackData.getCardArea() + " \n");
                    msrData = msrData.concat("CardNo: " + msrTrackData.getCardNo() + " \n");
                    msrData = msrData.concat("SerialNum: " + msrTrackData.getSerialNum() + " \n");
                    msrData = msrData.concat("Track1: " + ByteUtils.asciiByteArray2String(msrTrackData.getTrack1()) + " \n");
                    msrData = msrData.concat("Track2: " + ByteUtils.asciiByteArray2String(msrTrackData.getTrack2()) + " \n");
                    msrData = msrData.concat("Track3: " + ByteUtils.asciiByteArray2String(msrTrackData.getTrack3()) + " \n");
                    return  msrData;
                }
                @Override
                public void handleSwipeResult(int retCode, MSRTrackData msrTrackData) throws RemoteException {
                    // 1 means the swipe succeeded
                    if (1 == retCode) {
                        // Toasts from callbacks go through ToastUtils.showToastInNewThread because
                        // this callback is a binder stub and need not run on the main thread.
                        ToastUtils.showToastInNewThread(MainActivity.this, "handleSwipeResult Success !!!", Toast.LENGTH_SHORT);
                        String msrData = getTrackText(msrTrackData);
                        Log.d(TAG, "handleSwipeResult Success");
                        // obtainMessage(1) sets what to 1, the only value handleMessage acts on.
                        Message msg = mhandler.obtainMessage(1);
                        msg.obj = msrData;
                        mhandler.sendMessage(msg);
                    } else {
                        // On this path nothing goes through mhandler, so the dialog is closed here
                        // directly.
                        ProgressDialogUtils.dismissProgressDialog();
                        ToastUtils.showToastInNewThread(MainActivity.this, "handleSwipeResult fail errorCode = " + retCode, Toast.LENGTH_SHORT);
                    }
                }
            }, 10 * 1000);
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * Describes the receipt through a series of printText, printQrCode and printBarCode calls, and
     * only then calls startPrint, the one call here that takes a result listener. The text set
     * depends on the locale's country: exactly "CN" picks the first branch, and every other
     * country, including "TW", gets the English one. A RemoteException from any call propagates to
     * the click handler.
     */
    private void print() throws  RemoteException{
        PrinterDeviceDriver printerDeviceDriver = baseSDKServiceManager.getPrinterDeviceDriver();
        if(printerDeviceDriver == null){
            Toast.makeText(MainActivity.this, "printerDeviceDriver is null, please check the basesdk service !!!", Toast.LENGTH_SHORT).show();
            return  ;
        }
        // One TextFormat is reused and changed between calls, so each setting holds until the next
        // setter. After the totals set LARGE and RIGHT, the thanks line and the five closing
        // newlines are still right-aligned.
        TextFormat textFormat =  new TextFormat();
        if ( getResources().getConfiguration().locale.getCountry().equals("CN"))
        {
            textFormat.setFontSize(PrintFontSize.FORMAT_FONT_SIZE_LARGE);
            textFormat.setAlign(PrintAlign.FORMAT_ALIGN_CENTER);
            printerDeviceDriver.printText(textFormat, " \u00ca\u00d5 \u00d2\u00f8 \u00c6\u00be \u00be\u00dd \n\n");
            textFormat.setFontSize(PrintFontSize.FORMAT_FONT_SIZE_MEDIUM);
            textFormat.setAlign(PrintAlign.FORMAT_ALIGN_LEFT);
            printerDeviceDriver.printText(textFormat, " \u00ca\u00b1\u00bc\u00e4   :2015-3-20  09:00:00\n");
            printerDeviceDriver.printText(textFormat, " \u00b1\u00e0\u00ba\u00c5  \u00ca\u00fd\u00c1\u00bf  \u00b5\u00a5\u00bc\u00db  \u00d5\u00db\u00bf\u00db  \u00d0\u00a1\u00bc\u00c6\n");
            printerDeviceDriver.printText(textFormat, " --------------------------------------\n");
            // Three item lines of quantity 1 at 1200, 1300 and 1400 give a count of 3 and a sum of
            // 1200 + 1300 + 1400 = 3900, the figures printed in the totals below.
            printerDeviceDriver.printText(textFormat, " AM126   1  1200  0   1200\n");
            printerDeviceDriver.printText(textFormat, " AM127   1  1300  0   1300\n");
            printerDeviceDriver.printText(textFormat, " AM128   1  1400  0   1400\n");
            printerDeviceDriver.printText(textFormat, " --------------------------------------\n");
            textFormat.setFontSize(PrintFontSize.FORMAT_FONT_SIZE_LARGE);
            textFormat.setAlign(PrintAlign.FORMAT_ALIGN_RIGHT);
            printerDeviceDriver.printText(textFormat, " \u00b9\u00b2\u00cf\u00fa\u00ca\u00db\u00ca\u00fd\u00c1\u00bf: 3 \n");
            printerDeviceDriver.printText(textFormat, " \u00ca\u00db\u00bc\u00db\u00ba\u00cf\u00bc\u00c6(RMB): 3900 \n");
            printerDeviceDriver.printText(textFormat, " \u00ca\u00b5\u00ca\u00d5\u00bd\u00f0\u00b6\u00ee(RMB): 3900 \n");
            printerDeviceDriver.printText(textFormat, " --------------------------------------\n");
            textFormat.setFontSize(PrintFontSize.FORMAT_FONT_SIZE_LARGE);
            printerDeviceDriver.printText(textFormat, "\u00d0\u00bb\u00d0\u00bb\u00bb\u00dd\u00b9\u00cb    \u00c7\u00eb\u00b1\u00a3\u00c1\u00f4\u00ba\u00c3\u00d0\u00a1\u00c6\u00b1\u00a3\u00a1\n\n");
            // The QR code has its own right-aligned format object. The barcode format gets only
            // its type, CODE39, set before use.
            QrCodeFormat qrCodeFormat = new QrCodeFormat();
            qrCodeFormat.setAlign(PrintAlign.FORMAT_ALIGN_RIGHT);
            printerDeviceDriver.printQrCode(qrCodeFormat, "www.shop.example");
            BarCodeFormat barCodeFormat = new BarCodeFormat();
            barCodeFormat.setBarCodeType(PrintBarCodeType.BARCODE_TYPE_CODE39);
            printerDeviceDriver.printBarCode(barCodeFormat, "123456789");
            printerDeviceDriver.printText(textFormat, "\n\n\n\n\n");
        }
        else
        {
            textFormat.setFontSize(PrintFontSize.FORMAT_FONT_SIZE_LARGE);
            textFormat.setAlign(PrintAlign.FORMAT_ALIGN_CENTER);
            printerDeviceDriver.printText(textFormat, " Sales Memo\n\n");
            textFormat.setFontSize(PrintFontSize.FORMAT_FONT_SIZE_MEDIUM);
            textFormat.setAlign(PrintAlign.FORMAT_ALIGN_LEFT);
            printerDeviceDriver.printText(textFormat, " Time   :2015-3-20  09:00:00\n");
            printerDeviceDriver.printText(textFormat, " Item Qty Retail Discount Amount\n");
            printerDeviceDriver.printText(textFormat, " --------------------------------------\n");
            // Same three items as the other branch, so again 3 items totaling 3900.
            printerDeviceDriver.printText(textFormat, " AM126   1  1200  0   1200\n");
            printerDeviceDriver.printText(textFormat, " AM127   1  1300  0   1300\n");
            printerDeviceDriver.printText(textFormat, " AM128   1  1400  0   1400\n");
            printerDeviceDriver.printText(textFormat, " --------------------------------------\n");
            textFormat.setFontSize(PrintFontSize.FORMAT_FONT_SIZE_LARGE);
            textFormat.setAlign(PrintAlign.FORMAT_ALIGN_RIGHT);
            printerDeviceDriver.printText(textFormat, " Total: 3 \n");
            printerDeviceDriver.printText(textFormat, " Paid(RMB): 3900 \n");
            printerDeviceDriver.printText(textFormat, " Change(RMB): 3900 \n");
            printerDeviceDriver.printText(textFormat, " --------------------------------------\n");
            textFormat.setFontSize(PrintFontSize.FORMAT_FONT_SIZE_LARGE);
            printerDeviceDriver.printText(textFormat, "Thanks\u00a3\u00a1\n\n");
            QrCodeFormat qrCodeFormat = new QrCodeFormat();
            qrCodeFormat.setAlign(PrintAlign.FORMAT_ALIGN_RIGHT);
            printerDeviceDriver.printQrCode(qrCodeFormat, "www.shop.example");
            BarCodeFormat barCodeFormat = new BarCodeFormat();
            barCodeFormat.setBarCodeType(PrintBarCodeType.BARCODE_TYPE_CODE39);
            printerDeviceDriver.printBarCode(barCodeFormat, "123456789");
            printerDeviceDriver.printText(textFormat, "\n\n\n\n\n");
        }
        // Success here is retCode 0, unlike the card, swipe and PIN listeners in this class, which
        // treat 1 as success. The result only produces a toast; nothing is posted to mhandler.
        printerDeviceDriver.startPrint(new OnPrintListener.Stub() {
            @Override
            public void onPrintResult(int retCode) throws RemoteException {
                if(0 == retCode){
                    ToastUtils.showToastInNewThread(MainActivity.this, "Print Success", Toast.LENGTH_SHORT);
                }else{
                    ToastUtils.showToastInNewThread(MainActivity.this, "Print Faile errorCode = " + retCode, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Shows the insert-card dialog and listens with a limit of 10 * 1000 = 10000. Only retCode 1
     * continues into emvProcessTest with the IC channel, called on the callback's thread; any
     * other code is only logged.
     */
    private void iccard() throws RemoteException{
        SmartCardReaderDeviceDriver smartCardReaderDeviceDriver = baseSDKServiceManager.getSmartCardReaderDeviceDriver();
        if(smartCardReaderDeviceDriver == null){
            Toast.makeText(MainActivity.this, "smartCardReaderDeviceDriver is null, please check the basesdk service !!!", Toast.LENGTH_SHORT).show();
            return  ;
        }

        showTips(getString(R.string.inserticcard));

        smartCardReaderDeviceDriver.listenForCard(new OnICCardSearchListener.Stub() {
            @Override
            public void handleCardReaderResult(int retCode, ICCardSearchResult iccSearchResult) throws RemoteException {
                // Closes the progress dialog on entry, for every retCode, before either the EMV
                // run or the log line.
                ProgressDialogUtils.dismissProgressDialog();
                if (1 == retCode) {
                    ToastUtils.showToastInNewThread(MainActivity.this, "Find ic card success !!!", Toast.LENGTH_SHORT);
                    emvProcessTest(EMVTransData.Channel_Type_IC);
                } else {
                    Log.e(TAG, "handleCardReaderResult retCode = " + retCode);
                }
            }
        }, 10 * 1000);
    }

    /**
     * No progress dialog is opened here. The scanner is started with 1 and 10000L as passed, and
     * the listener receives either a result string or an error code.
     */
    private void barcode() throws RemoteException{
        ScannerDeviceDriver scannerDeviceDriver = baseSDKServiceManager.getScannerDeviceDriver();
        if(scannerDeviceDriver == null){
            Toast.makeText(MainActivity.this, "scannerDeviceDriver is null, please check the basesdk service !!!", Toast.LENGTH_SHORT).show();
            return  ;
        }
        scannerDeviceDriver.startScan(1, 10000L, new ScannerListener.Stub() {
            @Override
            public void onScanResult(String result) throws RemoteException {
                // The result goes through mhandler so that the dialog opens on the main thread;
                // its text is the scan prefixed with "Reslut:".
                Message msg = mhandler.obtainMessage(1);
                msg.obj = "Reslut:" + result;
                mhandler.sendMessage(msg);
            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                // Errors only produce a toast with the code; no dialog is shown.
                ToastUtils.showToastInNewThread(MainActivity.this, "onError errorCode  = " + errorCode, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Loads a full key set and then exercises it, all on the main thread through synchronous
     * driver calls. The steps are master key, plain key, protected master key, then the track, PIN
     * and MAC user keys, then encryptData, calculateMac and finally an asynchronous PIN entry.
     * Each failure shows its own string resource in a toast and returns, so the toast tells which
     * step stopped.
     */
    private void pinpad() throws RemoteException {
        PINPadDeviceDriver pinPadDeviceDriver =  baseSDKServiceManager.getPINPadDeviceDriver();

        if (pinPadDeviceDriver == null) {
            Toast.makeText(MainActivity.this, "pinPadDeviceDriver is null, please check the basesdk service !!!", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Order matters in this chain. The master key at MAIN_KEY_INDEX is set first. The plain
        // key is then loaded, and the next step uses it as the protect key to accept
        // ENCRYPT_MAIN_KEY only when it matches MAIN_KEY_CHECKVALUE. Every step returns false on
        // failure and stops the chain, leaving keys from earlier steps loaded.
        if (false == pinPadDeviceDriver.updateMasterKeyCheckByOldMasterKey(MAIN_KEY_INDEX, null,
                ByteUtils.hexString2ByteArray(MAIN_KEY_NEW))) {
            Toast.makeText(MainActivity.this, getString(R.string.download_faile), Toast.LENGTH_SHORT).show();
            return;
        }
        // This must come before updateMasterKeyCheckByProtectKey, which names it as the protect key.
        if (false == pinPadDeviceDriver.loadPlainKey(PLAIN_KEY_INDEX, ByteUtils.hexString2ByteArray(PLAIN_KEY))) {
            Toast.makeText(MainActivity.this, getString(R.string.download_faile_plaintext), Toast.LENGTH_SHORT).show();
            return;
        }
        // All three updateUserKey calls below name MAIN_KEY_INDEX, so they depend on this step
        // having replaced the master key there. Each one passes its key together with the check
        // value declared beside it.
        if (false == pinPadDeviceDriver.updateMasterKeyCheckByProtectKey(MAIN_KEY_INDEX, PLAIN_KEY_INDEX,
                ByteUtils.hexString2ByteArray(ENCRYPT_MAIN_KEY), ByteUtils.hexString2ByteArray(MAIN_KEY_CHECKVALUE))) {
            Toast.makeText(MainActivity.this, getString(R.string.download_faile_ciphertext), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // user key types: 2 track key, 0 PIN key, 1 MAC key
        if (false == pinPadDeviceDriver.updateUserKey(MAIN_KEY_INDEX, 2, USER_KEY_INDEX,
                ByteUtils.hexString2ByteArray(TRACK_KEY), ByteUtils.hexString2ByteArray(TRACK_KEY_CHECK_VALUE))) {
            Toast.makeText(MainActivity.this, getString(R.string.download_track_faile), Toast.LENGTH_SHORT).show();
            return;
        }
        if (false == pinPadDeviceDriver.updateUserKey(MAIN_KEY_INDEX, 0, USER_KEY_INDEX,
                ByteUtils.hexString2ByteArray(PIN_KEY), ByteUtils.hexString2ByteArray(PIN_KEY_CHECK_VALUE))) {
            Toast.makeText(MainActivity.this, getString(R.string.download_pin_faile), Toast.LENGTH_SHORT).show();
            return;
        }
        if (false == pinPadDeviceDriver.updateUserKey(MAIN_KEY_INDEX, 1, USER_KEY_INDEX,
                ByteUtils.hexString2ByteArray(MAC_KEY), ByteUtils.hexString2ByteArray(MAC_KEY_CHECK_VALUE))) {
            Toast.makeText(MainActivity.this, getString(R.string.download_mac_faile), Toast.LENGTH_SHORT).show();
            return;
        }
        // Sixteen zero bytes, used as the same input buffer for encryptData and calculateMac.
        byte[] data = new byte[16];
        Arrays.fill(data, (byte) 0);
        // Uses the plain key at PLAIN_KEY_INDEX and the value 5 as passed. A null result is the
        // failure signal, and on success only the hex form is logged.
        byte[] ciphertext = pinPadDeviceDriver.encryptData(PLAIN_KEY_INDEX, 5, data);
        if (ciphertext == null) {
            Toast.makeText(MainActivity.this, getString(R.string.encrty_faile), Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "encryptData = " + ByteUtils.byteArray2HexString(ciphertext));
        // Uses USER_KEY_INDEX and the value 3 as passed, over the same 16 bytes. Null again means
        // failure, and on success only the hex form is logged.
        byte[] mac = pinPadDeviceDriver.calculateMac(USER_KEY_INDEX, 3, data);
        if (mac == null) {
            Toast.makeText(MainActivity.this, getString(R.string.compute_mac_faile), Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "mac = " + ByteUtils.byteArray2HexString(mac));
        // PIN entry is the last step and is asynchronous: the method returns while the listener
        // waits up to 10000 for input. The literal account string and false go to the driver as
        // they stand.
        pinPadDeviceDriver.listenForPinBlock(USER_KEY_INDEX, "6225887857167226", false, new OnPinPadInputListener.Stub() {
                @Override
                public void onInputResult(int retCode, byte[] pinBlock) throws RemoteException {
                    // Only retCode 1 counts as success. The PIN block itself is never shown; only
                    // its length is logged, with 0 for a null block.
                    if (1 != retCode) {
                        ToastUtils.showToastInNewThread(MainActivity.this,
                                getString(R.string.getpinblock_faile), Toast.LENGTH_SHORT);
                    } else {
                        Log.d(TAG, "pinblock length = " + (pinBlock == null ? 0 : pinBlock.length));
                    }
                }

                @Override
                public void onSendKey(int lens, byte keyCode) throws RemoteException {
                    // Fires as keys are pressed and logs the entered length and the key code; it
                    // has no effect on the result.
                    Log.e(TAG, "input pin lens = " + lens + " input key = " + keyCode);
                }
            }, 10000);
    }

    /**
     * Same shape as iccard but on the contactless reader. After retCode 1 it runs emvProcessTest
     * with Channel_Type_RF, which also switches the EMV flow to qPBOC.
     */
    private void rfcard() throws RemoteException{
        RFCardReaderDeviceDriver rfCardReaderDeviceDriver  = baseSDKServiceManager.getRFCardReaderDeviceDriver();
        if(rfCardReaderDeviceDriver == null){
            Toast.makeText(MainActivity.this, "readerDeviceDriver is null, please check the basesdk service !!!", Toast.LENGTH_SHORT).show();
            return  ;
        }

        showTips(getString(R.string.insertrfcard));

        rfCardReaderDeviceDriver.listenForCard(new OnRFCardSearchListener.Stub() {
            @Override
            public void handleCardReaderResult(int retCode, RFCardSearchResult rfcSearchResult) throws RemoteException {
                ProgressDialogUtils.dismissProgressDialog();
                if (1 == retCode) {
                    ToastUtils.showToastInNewThread(MainActivity.this, "Find RF success !!!", Toast.LENGTH_SHORT);
                    emvProcessTest(EMVTransData.Channel_Type_RF);
                } else {
                    Log.e(TAG, "handleCardReaderResult retCode = " + retCode);
                }
            }
        }, 10 * 1000);
    }

    private void rfcarda() throws RemoteException{
        RFCardReaderDeviceDriver readerDeviceDriver  = baseSDKServiceManager.getRFCardReaderDeviceDriver();
        if(readerDeviceDriver == null){
            Toast.makeText(MainActivity.this, "readerDeviceDriver is null, please check the basesdk service !!!", Toast.LENGTH_SHORT).show();
            return  ;
        }

        showTips(getString(R.string.insertrfcard));

        readerDeviceDriver.listenForCard(new OnRFCardSearchListener.Stub() {
            @Override
            public void handleCardReaderResult(int retCode, RFCardSearchResult rfcSearchResult) throws RemoteException {
                ProgressDialogUtils.dismissProgressDialog();
                if (1 == retCode) {
                    ToastUtils.showToastInNewThread(MainActivity.this, "Find RF success !!!", Toast.LENGTH_SHORT);
                    PINPadDeviceDriver pinPadDeviceDriver =  baseSDKServiceManager.getPINPadDeviceDriver();
                    MifareCardHandler mifareCardHandler = readerDeviceDriver.getMifareCardHandler();
                    mifareCardHandler.verifyKey(1, 4, mifareCardHandler.getID(), new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff});
                    byte[] CartaoMiffer1 = mifareCardHandler.readBlock(4);
                    byte[] CartaoMiffer = mifareCardHandler.readBlock(4);
                    ToastUtils.showToastInNewThread(MainActivity.this, "Find RF success !!!" +  CartaoMiffer.toString(), Toast.LENGTH_SHORT);
                    emvProcessTest(EMVTransData.Channel_Type_RF);
                } else {
                    Log.e(TAG, "handleCardReaderResult retCode = " + retCode);
                }
            }
        }, 10 * 1000);
    }

    /**
     * Runs one EMV transaction on the given channel with amount 100 and forced online processing.
     * The listener answers the kernel with fixed values: 0 from the int callbacks, an all-zero
     * 8-byte PIN result, field 39 "00" for the online step and null for the amount prompt. The
     * card number goes to mhandler for a dialog. The final result is shown in a toast, translated
     * by getChsResulttoEn, and the listed kernel tags are fetched and only their byte length is
     * logged.
     */
    private void emvProcessTest(int type) throws  RemoteException{
        final EMVDeviceDriver emvDeviceDriver = baseSDKServiceManager.getEMVDeviceDriver();
        if(emvDeviceDriver == null){
            Toast.makeText(MainActivity.this, "emvDeviceDriver is null, please check the basesdk service !!!", Toast.LENGTH_SHORT).show();
            return  ;
        }

        EMVTransData emvTransData = new EMVTransData();
        emvTransData.setAmount(100);
        emvTransData.setChannelType(type);
        emvTransData.setForceOnline(true);

        // contactless cards use the qPBOC flow, contact cards the normal one
        if (EMVTransData.Channel_Type_RF == type)
        {
            emvTransData.setFlow(EMVTransData.TRANSDATA_FLOW_QPBOC);
        }
        else
        {
            emvTransData.setFlow(EMVTransData.TRANSDATA_FLOW_NORMAL);
        }

        emvDeviceDriver.process(emvTransData, new IEMVTransListener.Stub() {
            // Returns 0 for any application list, on both the first and any later selection.
            @Override
            public int onWaitAppSelect(List<String> appNames, boolean firstSelect) throws RemoteException {
                return 0;
            }

            // Posts the card number to mhandler as message 1, so that a dialog shows it on the
            // main thread, and then returns 0.
            @Override
            public int onConfirmCardNo(String cardNo) throws RemoteException {
                Log.d(TAG, "cardNo = " + cardNo);
                Message msg= mhandler.obtainMessage(1);
                msg.obj = "CardNo\u00a3\u00ba"+ cardNo;
                mhandler.sendMessage(msg);
                return 0;
            }
            @Override
            public int onConfirmEC() throws RemoteException {
                return 0;
            }

            // Answers any PIN request, online or offline and whatever restartTimes is, with result
            // code 0 and eight zero bytes as the PIN data; no PIN pad is opened.
            @Override
            public PINResult onCardHolderPwd(boolean onlinePin, int restartTimes) throws RemoteException {
                PINResult pinResult = new PINResult();
                pinResult.setResultCode(0);
                byte[] pb = new byte[8];
                Arrays.fill(pb, (byte) 0);
                pinResult.setPindata(pb);
                return pinResult;
            }


            // Parses each tag string as hexadecimal: "9F26" gives 9*4096 + 15*256 + 2*16 + 6 =
            // 40742, and "82" gives 130. A string that fails to parse is traced and skipped, so
            // the returned array can be shorter than the input. Order is kept and duplicates are
            // not removed.
            private int[] getTagList(String[] str) {
                List<Integer> list = new ArrayList<Integer>();
                for (String temp : str) {
                    try {
                        int t = Integer.parseInt(temp,16);
                        list.add(t);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Copies the boxed list into a plain int[], the type getTLVList is called with.
                int[] a = new int[list.size()];
                for (int i = 0; i < a.length; i++) {
                    a[i] = list.get(i);
                }
                return a;
            }
            // The toast comes first, then getTLVList for the tag list. The returned data is not
            // parsed here; only its length is logged, with 0 when it is null.
            @Override
            public int onTransResult(int result, String descMsg) throws RemoteException {
                ToastUtils.showToastInNewThread(MainActivity.this, "onTransResult result = " + result+ " msg = "+getChsResulttoEn(descMsg), Toast.LENGTH_SHORT);
                // Tags are hex strings that getTagList turns into ints.
                String[] tagList = new String[] {"9F26","9F27","9F10","9F37","9F02","5F2A","82","9F1A","9F03","9F33","9F34","9F35","9F1E","84",
                        "9F09","9F41","9F63","91","71","72","DF32","DF33","DF34","5F34","57","5F24","7F01","4F","5F2A"};
                byte retData[] = emvDeviceDriver.getTLVList(getTagList(tagList));
                Log.d(TAG, "emv kernel data length = " + (retData == null ? 0 : retData.length));
                return 0;
            }

            @Override
            public int onCertVerfiy(String certType, String certNo) throws RemoteException {
                return 0;
            }

            // Answers the online step locally by setting field 39 to "00", the ISO 8583 response
            // code meaning approved; nothing is sent to a host.
            @Override
            public OnlineResult onOnlineProc() throws RemoteException {
                OnlineResult onlineResult = new OnlineResult();
                onlineResult.setField39("00");
                return onlineResult;
            }

            // Returns null; the amount was already set on emvTransData before process was called.
            @Override
            public InputAmountResult onInputAmount() throws RemoteException {
                return null;
            }
        });
    }

    /**
     * Opens the progress dialog that a later message 1 in mhandler, or a card or swipe callback,
     * closes.
     */
    private void showTips(String msg) {
        ProgressDialogUtils.showProgressDialog(this, msg);
    }


    /**
     * Must run on the main thread, and its callers reach it either from the grid click or through
     * mhandler. Both buttons only dismiss the dialog, so the choice has no other effect.
     */
    public void showAlertDialog(String str) {
        // 自定义的alertdialog
        CustomDialog.Builder cBuilder = new CustomDialog.Builder(MainActivity.this);
        cBuilder.setMessage(str);
        cBuilder.setTitle(getString(R.string.tips));
        cBuilder.setPositiveButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        cBuilder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        cBuilder.create().show();
    }

    /**
     * Returns the kernel's result text unchanged when the locale country is "CN" or "TW".
     * Otherwise it maps each known message to English by exact equals comparison and falls back to
     * "" for any other text. print checks only "CN", so under a "TW" locale the receipt prints in
     * English while this method returns the original text.
     */
    public String getChsResulttoEn(String s)
    {
        String ReturnString = "";
        if ( getResources().getConfiguration().locale.getCountry().equals("CN") || getResources().getConfiguration().locale.getCountry().equals("TW"))
        {
            ReturnString = s;
        }
        else {

            // Matches are exact, so a message with a trailing suffix needs its own branch: the
            // "02" variant further down maps to "Transaction rejection 02", separately from the
            // plain rejection here.
            if (s.equals("\u00bd\u00bb\u00d2\u00d7\u00c5\u00fa\u00d7\u00bc"))
            {
                ReturnString = "Transaction approval";
            }
            else if (s.equals("\u00bd\u00bb\u00d2\u00d7\u00be\u00dc\u00be\u00f8"))
            {
                ReturnString = "Transaction rejection";
            }
            else if (s.equals("\u00b2\u00bb\u00d4\u00ca\u00d0\u00ed\u00bd\u00bb\u00d2\u00d7"))
            {
                ReturnString = "No trading allowed";
            }
            else if (s.equals("\u00bf\u00a8\u00ce\u00b4\u00b1\u00bb\u00bd\u00d3\u00ca\u00dc"))
            {
                ReturnString = "Card not accepted";
            }
            else if (s.equals("\u00bd\u00bb\u00d2\u00d7\u00d6\u00d5\u00d6\u00b9"))
            {
                ReturnString = "Deal Closure";
            }
            else if (s.equals("\u00bf\u00a8\u00d2\u00d1\u00b1\u00bb\u00cb\u00f8"))
            {
                ReturnString = "The card has been locked";
            }
            else if (s.equals("\u00d3\u00a6\u00d3\u00c3\u00d2\u00d1\u00b1\u00bb\u00cb\u00f8"))
            {
                ReturnString = "The application has been locked";
            }
            else if (s.equals("\u00ce\u00de\u00b4\u00cb\u00d3\u00a6\u00d3\u00c3"))
            {
                ReturnString = "No such application";
            }
            else if (s.equals("CAPK\u00d2\u00d1\u00b9\u00fd\u00c6\u00da"))
            {
                ReturnString = "CAPK expired";
            }
            else if (s.equals("CAPK\u00d0\u00a3\u00d1\u00e9\u00ca\u00a7\u00b0\u00dc"))
            {
                ReturnString = "CAPK checksum failed";
            }
            else if (s.equals("AID\u00d6\u00d8\u00b8\u00b4\u00b4\u00ed\u00ce\u00f3"))
            {
                ReturnString = "AID repeat error";
            }
            else if (s.equals("\u00d6\u00a4\u00ca\u00e9\u00b4\u00ed\u00ce\u00f3"))
            {
                ReturnString = "Certificate error";
            }
            else if (s.equals("\u00ca\u00fd\u00be\u00dd\u00c8\u00cf\u00d6\u00a4\u00ca\u00a7\u00b0\u00dc"))
            {
                ReturnString = "Data authentication failed";
            }
            else if (s.equals("\u00ce\u00de\u00d0\u00a7\u00b5\u00c4\u00bc\u00c7\u00c2\u00bcTAG"))
            {
                ReturnString = "Invalid record TAG";
            }
            else if (s.equals("\u00ce\u00de\u00b4\u00cb\u00ca\u00fd\u00be\u00dd"))
            {
                ReturnString = "No data";
            }
            else if (s.equals("\u00ca\u00fd\u00be\u00dd\u00b3\u00a4\u00b6\u00c8\u00b4\u00ed\u00ce\u00f3"))
            {
                ReturnString = "Data length error";
            }
            else if (s.equals("\u00ce\u00de\u00d0\u00a7\u00b5\u00c4TLV"))
            {
                ReturnString = "Invalid TLV";
            }
            else if (s.equals("\u00ce\u00de\u00d0\u00a7\u00b5\u00c4\u00cf\u00ec\u00d3\u00a6"))
            {
                ReturnString = "Invalid response";
            }
            else if (s.equals("\u00ca\u00fd\u00be\u00dd\u00d6\u00d8\u00b8\u00b4\u00b4\u00ed\u00ce\u00f3"))
            {
                ReturnString = "Data duplication error";
            }
            else if (s.equals("\u00d3\u00e0\u00b6\u00ee\u00b2\u00bb\u00d7\u00e3"))
            {
                ReturnString = "Insufficient amount";
            }
            else if (s.equals("\u00b3\u00ac\u00b3\u00f6\u00b6\u00ee\u00b6\u00c8\u00cf\u00de\u00d6\u00c6"))
            {
                ReturnString = "Out of bounds";
            }
            else if (s.equals("\u00b2\u00ce\u00ca\u00fd\u00b4\u00ed\u00ce\u00f3"))
            {
                ReturnString = "Parameter error";
            }
            else if (s.equals("\u00bf\u00a8\u00c6\u00ac\u00c9\u00cf\u00b5\u00e7\u00ca\u00a7\u00b0\u00dc"))
            {
                ReturnString = "The card failed to power";
            }
            else if (s.equals("\u00bf\u00d5\u00bc\u00e4\u00b2\u00bb\u00d7\u00e3"))
            {
                ReturnString = "Insufficient space";
            }
            else if (s.equals("\u00ce\u00de\u00b4\u00cbCAP"))
            {
                ReturnString = "Without this CAP";
            }
            else if (s.equals("\u00c6\u00e4\u00cb\u00fc\u00b4\u00ed\u00ce\u00f3"))
            {
                ReturnString = "Other error";
            }
            else if (s.equals("\u00bd\u00bb\u00d2\u00d7\u00b1\u00bb\u00c8\u00a1\u00cf\u00fb"))
            {
                ReturnString = "The transaction was cancelled";
            }
            else if (s.equals("\u00c7\u00eb\u00b3\u00a2\u00ca\u00d4\u00c6\u00e4\u00cb\u00fc\u00bd\u00e7\u00c3\u00e6\u00b2\u00d9\u00d7\u00f7"))
            {
                ReturnString = "Try another UI operation";
            }
            else if (s.equals("\u00c7\u00eb\u00d6\u00d8\u00ca\u00d4"))
            {
                ReturnString = "Please Try Again";
            }
            else if (s.equals("\u00bd\u00bb\u00d2\u00d7\u00be\u00dc\u00be\u00f802"))
            {
                ReturnString = "Transaction rejection 02";
            }
            else if (s.equals("\u00bf\u00a8\u00d2\u00d1\u00b9\u00fd\u00c6\u00da"))
            {
                ReturnString = "The card has expired";
            }
            else if (s.equals("\u00c7\u00eb\u00ca\u00b9\u00d3\u00c3IC\u00bf\u00a8"))
            {
                ReturnString = "Please use IC card";
            }
            else if (s.equals("\u00c7\u00eb\u00ca\u00b9\u00d3\u00c3\u00b4\u00c5\u00cc\u00f5\u00bf\u00a8"))
            {
                ReturnString = "Use magnetic stripe cards, please";
            }
            else if (s.equals("\u00bf\u00a8\u00c6\u00ac\u00bc\u00a4\u00bb\u00ee\u00ca\u00a7\u00b0\u00dc"))
            {
                ReturnString = "Card activation failed";
            }
            else if (s.equals("\u00ce\u00b4\u00d6\u00aa\u00b4\u00ed\u00ce\u00f3"))
            {
                ReturnString = "Unknown error";
            }
            else {
                // Unknown text yields an empty string, so the toast in onTransResult then ends
                // with "msg = ".
                ReturnString = "";
            }
        }

        return ReturnString;
    }
}
