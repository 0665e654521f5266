// Plain stand-in for the terminal's system service and its devices, for running the app and its
// tests without the device.
package com.calrilia.standin;

import android.os.IBinder;
import android.os.RemoteException;

import com.melvelia.basesdk.IBaseSDKService;
import com.melvelia.basesdk.card.MifareCardHandler;
import com.melvelia.basesdk.card.MoneyValue;
import com.melvelia.basesdk.device.beeper.BeeperDeviceDriver;
import com.melvelia.basesdk.device.emv.Balance;
import com.melvelia.basesdk.device.emv.EMVCardLog;
import com.melvelia.basesdk.device.emv.EMVDeviceDriver;
import com.melvelia.basesdk.device.emv.EMVTermConfig;
import com.melvelia.basesdk.device.emv.EMVTransData;
import com.melvelia.basesdk.device.emv.IEMVTransListener;
import com.melvelia.basesdk.device.emv.OnlineResult;
import com.melvelia.basesdk.device.hsm.HSMDeviceDriver;
import com.melvelia.basesdk.device.led.LEDDeviceDriver;
import com.melvelia.basesdk.device.led.LEDDeviceSpecDriver;
import com.melvelia.basesdk.device.msr.MSRDeviceDriver;
import com.melvelia.basesdk.device.msr.MSRTrackData;
import com.melvelia.basesdk.device.msr.OnMagCardSearchListener;
import com.melvelia.basesdk.device.pinpad.OnPinPadInputListener;
import com.melvelia.basesdk.device.pinpad.PINPadDeviceDriver;
import com.melvelia.basesdk.device.pinpad.PINPadDeviceSpecDriver;
import com.melvelia.basesdk.device.printer.OnPrintListener;
import com.melvelia.basesdk.device.printer.PrinterDeviceDriver;
import com.melvelia.basesdk.device.printer.PrinterDeviceSpecDriver;
import com.melvelia.basesdk.device.printer.format.BarCodeFormat;
import com.melvelia.basesdk.device.printer.format.PrintBarCodeType;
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

import org.robolectric.shadows.ShadowServiceManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The "melvelia_basesdk" service: hands out one stand-in per device. */
public final class Terminal extends IBaseSDKService.Stub {
    static final String APPROVAL = "\u00bd\u00bb\u00d2\u00d7\u00c5\u00fa\u00d7\u00bc";
    static final String REJECTION = "\u00bd\u00bb\u00d2\u00d7\u00be\u00dc\u00be\u00f8";
    static final String NO_APP = "\u00ce\u00de\u00b4\u00cb\u00d3\u00a6\u00d3\u00c3";
    private static final String[] DEVICES = {"beeper", "emv", "hsm", "led", "msr", "pinpad", "printer",
            "rfcardreader", "scanner", "smartcardreader", "terminal"};
    private static Terminal instance;

    // Inputs
    public String icCard;
    public String barcode;
    public String pin;
    public String serialNumber;
    public boolean paperOut;
    public final Map<Integer, byte[]> blocks = new HashMap<>();

    // Records
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public final List<String> printout = Collections.synchronizedList(new ArrayList<>());

    private final List<String[]> swipes = new ArrayList<>(); // a null entry is a bad read
    private final Set<String> missing = new HashSet<>();
    private boolean cardHeld;
    private String cardPan;
    private byte[] cardId;
    private byte[] cardKey;
    private boolean authenticated;
    private final List<String> printQueue = new ArrayList<>();
    private final Map<Integer, byte[]> masterKeys = new HashMap<>();
    private final Map<Integer, byte[]> plainKeys = new HashMap<>();
    private final Map<String, byte[]> userKeys = new HashMap<>();
    private final Map<Integer, byte[]> tlvs = new LinkedHashMap<>();

    private final Beeper beeper = new Beeper();
    private final Emv emv = new Emv();
    private final Hsm hsm = new Hsm();
    private final Led led = new Led();
    private final LedSpec ledSpec = new LedSpec();
    private final Msr msr = new Msr();
    private final PinPad pinPad = new PinPad();
    private final PinPadSpec pinPadSpec = new PinPadSpec();
    private final Printer printer = new Printer();
    private final PrinterSpec printerSpec = new PrinterSpec();
    private final RfReader rfReader = new RfReader();
    private final Mifare mifare = new Mifare();
    private final IcReader icReader = new IcReader();
    private final Scanner scanner = new Scanner();
    private final TerminalDevice terminal = new TerminalDevice();

    private Terminal() {
    }

    /** Creates the instance once, resets it and registers it with the service manager. */
    public static synchronized Terminal install() {
        if (instance == null) {
            instance = new Terminal();
        }
        instance.reset();
        ShadowServiceManager.addBinderService("melvelia_basesdk", IBaseSDKService.class,
                IBaseSDKService.Stub.asInterface(new Remote(instance)));
        return instance;
    }

    public synchronized void reset() {
        icCard = null;
        barcode = null;
        pin = null;
        serialNumber = null;
        paperOut = false;
        removeCard();
        blocks.clear();
        log.clear();
        printout.clear();
        swipes.clear();
        missing.clear();
        printQueue.clear();
        masterKeys.clear();
        plainKeys.clear();
        userKeys.clear();
        tlvs.clear();
    }

    public synchronized void swipe(String track1, String track2, String track3) {
        swipes.add(new String[]{track1, track2, track3});
    }

    public synchronized void badSwipe() {
        swipes.add(null);
    }

    public synchronized void tapCard(String pan, byte[] id, byte[] key) {
        cardHeld = true;
        cardPan = pan;
        cardId = id;
        cardKey = key;
        authenticated = false;
        blocks.clear();
    }

    public synchronized void removeCard() {
        cardHeld = false;
        cardPan = null;
        cardId = null;
        cardKey = null;
        authenticated = false;
    }

    public void takeAway(String device) {
        missing.add(device);
    }

    private void record(String line) {
        log.add(line);
        System.out.println(line);
    }

    private boolean has(String device) {
        return !missing.contains(device);
    }

    private static byte[] ascii(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /** 3DES with a double-length key (K1K2 -> K1K2K1); null when the input does not fit. */
    private static byte[] des(int mode, String transformation, byte[] key, byte[] data) {
        if (key == null || data == null || data.length % 8 != 0) {
            return null;
        }
        byte[] k = Arrays.copyOf(key, 24);
        if (key.length == 16) {
            System.arraycopy(key, 0, k, 16, 8);
        }
        try {
            Cipher c = Cipher.getInstance(transformation);
            SecretKeySpec spec = new SecretKeySpec(k, "DESede");
            if (transformation.contains("CBC")) {
                c.init(mode, spec, new IvParameterSpec(new byte[8]));
            } else {
                c.init(mode, spec);
            }
            return c.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static byte[] checkValue(byte[] key) {
        byte[] out = des(Cipher.ENCRYPT_MODE, "DESede/ECB/NoPadding", key, new byte[8]);
        return out == null ? null : Arrays.copyOf(out, 4);
    }

    // IBaseSDKService

    @Override
    public String[] listDevices() {
        List<String> names = new ArrayList<>();
        for (String name : DEVICES) {
            if (has(name)) {
                names.add(name);
            }
        }
        return names.toArray(new String[0]);
    }

    @Override
    public boolean isDeviceExist(String type) {
        return Arrays.asList(DEVICES).contains(type) && has(type);
    }

    @Override
    public BeeperDeviceDriver getBeeperDeviceDriver() {
        return has("beeper") ? beeper : null;
    }

    @Override
    public EMVDeviceDriver getEMVDeviceDriver() {
        return has("emv") ? emv : null;
    }

    @Override
    public HSMDeviceDriver getHSMDeviceDriver() {
        return has("hsm") ? hsm : null;
    }

    @Override
    public LEDDeviceDriver getLEDDeviceDriver() {
        return has("led") ? led : null;
    }

    @Override
    public LEDDeviceSpecDriver getLEDDeviceSpecDriver() {
        return has("led") ? ledSpec : null;
    }

    @Override
    public MSRDeviceDriver getMSRDeviceDriver() {
        return has("msr") ? msr : null;
    }

    @Override
    public PINPadDeviceDriver getPINPadDeviceDriver() {
        return has("pinpad") ? pinPad : null;
    }

    @Override
    public PINPadDeviceSpecDriver getPINPadDeviceSpecDriver() {
        return has("pinpad") ? pinPadSpec : null;
    }

    @Override
    public PrinterDeviceDriver getPrinterDeviceDriver() {
        return has("printer") ? printer : null;
    }

    @Override
    public PrinterDeviceSpecDriver getPrinterDeviceSpecDriver() {
        return has("printer") ? printerSpec : null;
    }

    @Override
    public RFCardReaderDeviceDriver getRFCardReaderDeviceDriver() {
        return has("rfcardreader") ? rfReader : null;
    }

    @Override
    public SmartCardReaderDeviceDriver getSmartCardReaderDeviceDriver() {
        return has("smartcardreader") ? icReader : null;
    }

    @Override
    public ScannerDeviceDriver getScannerDeviceDriver() {
        return has("scanner") ? scanner : null;
    }

    @Override
    public TerminalDeviceDriver getTerminalDeviceDriver() {
        return has("terminal") ? terminal : null;
    }

    // Devices. Each one's asBinder() is a Remote over itself, so calls to it cross a Parcel.

    private final class Beeper extends BeeperDeviceDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void beeps(int count, int onMs, int offMs, int frequency) {
            record("beeper: beeps count=" + count + " on=" + onMs + " off=" + offMs + " frequency=" + frequency);
        }
    }

    private final class Led extends LEDDeviceDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void turnOn(int[] leds) {
            record("led: turnOn " + Arrays.toString(leds));
        }

        @Override
        public void turnOff(int[] leds) {
            record("led: turnOff " + Arrays.toString(leds));
        }

        @Override
        public void blink(int[] leds, int[] onMs, int[] offMs, int[] counts) {
            record("led: blink " + Arrays.toString(leds) + " on=" + Arrays.toString(onMs) + " off="
                    + Arrays.toString(offMs) + " counts=" + Arrays.toString(counts));
        }
    }

    private final class LedSpec extends LEDDeviceSpecDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }

    private final class Hsm extends HSMDeviceDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }

    private final class PinPadSpec extends PINPadDeviceSpecDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }

    private final class Msr extends MSRDeviceDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void listenForSwipe(OnMagCardSearchListener listener, int timeout) throws RemoteException {
            int code;
            MSRTrackData data = null;
            synchronized (Terminal.this) {
                if (swipes.isEmpty()) {
                    code = -4;
                } else {
                    String[] t = swipes.remove(0);
                    code = t == null ? -1 : 1;
                    if (t != null) {
                        data = track(t[0], t[1], t[2]);
                    }
                }
            }
            record("msr: listen timeout=" + timeout + " -> " + code);
            listener.handleSwipeResult(code, data);
        }

        private MSRTrackData track(String track1, String track2, String track3) {
            MSRTrackData data = new MSRTrackData();
            if (track2 != null) {
                int sep = track2.indexOf('=');
                if (sep < 0) {
                    sep = track2.indexOf('D');
                }
                data.setCardNo(sep < 0 ? track2 : track2.substring(0, sep));
                if (sep >= 0 && track2.length() >= sep + 5) {
                    data.setExpiryDate(track2.substring(sep + 1, sep + 5));
                }
            }
            data.setCardType(0);
            data.setCardArea(0);
            data.setSerialNum("");
            data.setTrack1(ascii(track1));
            data.setTrack2(ascii(track2));
            data.setTrack3(ascii(track3));
            return data;
        }
    }

    private final class IcReader extends SmartCardReaderDeviceDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void listenForCard(OnICCardSearchListener listener, int timeout) throws RemoteException {
            boolean found = icCard != null;
            record("ic: listen timeout=" + timeout + " -> " + (found ? 1 : -4));
            listener.handleCardReaderResult(found ? 1 : -4, found ? new ICCardSearchResult() : null);
        }
    }

    private final class RfReader extends RFCardReaderDeviceDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void listenForCard(OnRFCardSearchListener listener, int timeout) throws RemoteException {
            boolean found = cardHeld;
            record("rf: listen timeout=" + timeout + " -> " + (found ? 1 : -4));
            listener.handleCardReaderResult(found ? 1 : -4, found ? new RFCardSearchResult() : null);
        }

        @Override
        public MifareCardHandler getMifareCardHandler() {
            return mifare;
        }
    }

    private final class Mifare extends MifareCardHandler.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public boolean verifyKey(int blockNo, int keyType, byte[] key, byte[] id) {
            synchronized (Terminal.this) {
                authenticated = cardHeld && Arrays.equals(key, cardKey) && Arrays.equals(id, cardId);
            }
            record("rf: verifyKey " + blockNo + " " + keyType + " -> " + authenticated);
            return authenticated;
        }

        @Override
        public byte[] readBlock(int blockNo) {
            byte[] data = authenticated && cardHeld ? blocks.get(blockNo) : null;
            record("rf: readBlock " + blockNo + " -> " + (data != null));
            return data;
        }

        @Override
        public byte[] getID() {
            return cardHeld ? cardId : null;
        }

        @Override
        public boolean writeBlock(int blockNo, byte[] blockData) {
            return false;
        }

        @Override
        public boolean writeValue(int blockNo, MoneyValue moneyValue) {
            return false;
        }

        @Override
        public MoneyValue readValue(int blockNo) {
            return null;
        }

        @Override
        public boolean increaseValue(int blockNo, int amount) {
            return false;
        }

        @Override
        public boolean decreaseValue(int blockNo, int amount) {
            return false;
        }

        @Override
        public boolean cancel() {
            return false;
        }

        @Override
        public int getProtocol() {
            return -1;
        }

        @Override
        public int getCardStatus() {
            return -1;
        }
    }

    private final class Scanner extends ScannerDeviceDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void startScan(int mode, long timeout, ScannerListener listener) throws RemoteException {
            String code = barcode;
            barcode = null;
            record("scanner: scan timeout=" + timeout + " -> " + (code != null ? code : -4));
            if (code != null) {
                listener.onScanResult(code);
            } else {
                listener.onError(-4);
            }
        }
    }

    private final class Printer extends PrinterDeviceDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void printText(TextFormat format, String text) {
            printQueue.add(text);
        }

        @Override
        public void printQrCode(QrCodeFormat format, String content) {
            printQueue.add("QR:" + content);
        }

        @Override
        public void printBarCode(BarCodeFormat format, String content) {
            printQueue.add("BARCODE:" + content);
        }

        @Override
        public void startPrint(OnPrintListener listener) throws RemoteException {
            if (paperOut) {
                printQueue.clear();
                record("printer: out of paper");
                listener.onPrintResult(-1);
                return;
            }
            for (String item : printQueue) {
                printout.add(item);
                record("printer: " + String.valueOf(item).replace("\n", "\\n"));
            }
            printQueue.clear();
            listener.onPrintResult(0);
        }
    }

    private final class PrinterSpec extends PrinterDeviceSpecDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public int getCounts() {
            return 1;
        }

        @Override
        public boolean canSetDensity() {
            return true;
        }

        @Override
        public int getBaseFontHeight() {
            return 24;
        }

        @Override
        public int getWidth() {
            return 384;
        }

        @Override
        public PrintBarCodeType[] getBarCodeFormat() {
            return PrintBarCodeType.values();
        }

        @Override
        public boolean canCutPaper() {
            return false;
        }
    }

    private final class TerminalDevice extends TerminalDeviceDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String getBaseSDKPackageName() {
            return "com.calrilia.standin";
        }

        @Override
        public String getBaseSDKVersionCode() {
            return "1";
        }

        @Override
        public String getBaseSDKVersionName() {
            return "1.0";
        }

        @Override
        public long getDeviceTime() {
            return System.currentTimeMillis();
        }

        @Override
        public TerminalSpec getTerminalSpec() {
            TerminalSpec spec = new TerminalSpec();
            spec.setSerialNumber(serialNumber);
            return spec;
        }

        @Override
        public boolean resetDeviceSP() {
            return false;
        }

        @Override
        public boolean setDeviceTime(long time) {
            return false;
        }
    }

    /** Keys: master and plain (protect) keys by index, user keys by type (0 PIN, 1 MAC, 2 track) and index. */
    private final class PinPad extends PINPadDeviceDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public boolean updateMasterKeyCheckByOldMasterKey(int index, byte[] oldKey, byte[] newKey) {
            boolean ok = oldKey == null || Arrays.equals(oldKey, masterKeys.get(index));
            if (ok) {
                masterKeys.put(index, newKey);
            }
            record("pinpad: updateMasterKeyCheckByOldMasterKey " + index + " -> " + ok);
            return ok;
        }

        @Override
        public boolean loadPlainKey(int index, byte[] key) {
            plainKeys.put(index, key);
            record("pinpad: loadPlainKey " + index + " -> true");
            return true;
        }

        @Override
        public boolean updateMasterKeyCheckByProtectKey(int mainKeyIndex, int protectKeyIndex, byte[] key,
                byte[] checkValue) {
            byte[] clear = des(Cipher.DECRYPT_MODE, "DESede/ECB/NoPadding", plainKeys.get(protectKeyIndex), key);
            boolean ok = clear != null && Arrays.equals(checkValue, checkValue(clear));
            if (ok) {
                masterKeys.put(mainKeyIndex, clear);
            }
            record("pinpad: updateMasterKeyCheckByProtectKey " + mainKeyIndex + " " + protectKeyIndex + " -> " + ok);
            return ok;
        }

        @Override
        public boolean updateUserKey(int mainKeyIndex, int keyType, int index, byte[] key, byte[] checkValue) {
            byte[] clear = des(Cipher.DECRYPT_MODE, "DESede/ECB/NoPadding", masterKeys.get(mainKeyIndex), key);
            boolean ok = clear != null && Arrays.equals(checkValue, checkValue(clear));
            if (ok) {
                userKeys.put(keyType + "/" + index, clear);
            }
            record("pinpad: updateUserKey " + mainKeyIndex + " type=" + keyType + " " + index + " -> " + ok);
            return ok;
        }

        @Override
        public byte[] encryptData(int index, int mode, byte[] data) {
            byte[] out = des(Cipher.ENCRYPT_MODE, "DESede/ECB/NoPadding", plainKeys.get(index), data);
            record("pinpad: encryptData " + index + " -> " + (out != null));
            return out;
        }

        @Override
        public byte[] calculateMac(int index, int mode, byte[] data) {
            byte[] key = userKeys.get("1/" + index);
            byte[] out = null;
            if (key != null && data != null) {
                byte[] padded = Arrays.copyOf(data, Math.max(8, (data.length + 7) / 8 * 8));
                byte[] cbc = des(Cipher.ENCRYPT_MODE, "DESede/CBC/NoPadding", key, padded);
                out = cbc == null ? null : Arrays.copyOfRange(cbc, cbc.length - 8, cbc.length);
            }
            record("pinpad: calculateMac " + index + " -> " + (out != null));
            return out;
        }

        @Override
        public void listenForPinBlock(int index, String pan, boolean bypass, OnPinPadInputListener listener,
                int timeout) throws RemoteException {
            String digits = pin;
            byte[] key = userKeys.get("0/" + index);
            if (digits == null || key == null) {
                int code = digits == null ? -4 : -1;
                record("pinpad: listen timeout=" + timeout + " -> " + code);
                listener.onInputResult(code, null);
                return;
            }
            for (int i = 0; i < digits.length(); i++) {
                listener.onSendKey(i + 1, (byte) '*');
            }
            // ISO 9564 format 0: PIN field XOR PAN field.
            StringBuilder pinField = new StringBuilder("0" + Integer.toHexString(digits.length()) + digits);
            while (pinField.length() < 16) {
                pinField.append('F');
            }
            String account = pan == null || pan.isEmpty() ? "" : pan.substring(0, pan.length() - 1);
            account = "000000000000" + account;
            byte[] block = hex(pinField.toString());
            byte[] panField = hex("0000" + account.substring(account.length() - 12));
            for (int i = 0; i < 8; i++) {
                block[i] ^= panField[i];
            }
            record("pinpad: listen timeout=" + timeout + " -> 1");
            listener.onInputResult(1, des(Cipher.ENCRYPT_MODE, "DESede/ECB/NoPadding", key, block));
        }
    }

    private final class Emv extends EMVDeviceDriver.Stub {
        private final Remote remote = new Remote(this);

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void process(EMVTransData data, IEMVTransListener listener) throws RemoteException {
            String pan = data.getChannelType() == 0 ? icCard : cardHeld ? cardPan : null;
            tlvs.clear();
            if (pan == null) {
                record("emv: process channel=" + data.getChannelType() + " -> no card");
                listener.onTransResult(-1, NO_APP);
                return;
            }
            tlvs.put(0x9F02, hex(String.format("%012d", data.getAmount())));
            tlvs.put(0x57, hex(pan + (pan.length() % 2 == 0 ? "DF" : "D")));
            listener.onConfirmCardNo(pan);
            listener.onCardHolderPwd(true, 3);
            boolean approved = true;
            if (data.isForceOnline()) {
                OnlineResult r = listener.onOnlineProc();
                approved = r != null && "00".equals(r.getField39());
            }
            record("emv: process channel=" + data.getChannelType() + " amount=" + data.getAmount() + " -> "
                    + (approved ? "approved" : "rejected"));
            listener.onTransResult(approved ? 0 : 1, approved ? APPROVAL : REJECTION);
        }

        @Override
        public byte[] getTLVList(int[] tags) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int tag : tags == null ? new int[0] : tags) {
                byte[] value = tlvs.get(tag);
                if (value != null) {
                    if (tag > 0xFF) {
                        out.write(tag >> 8);
                    }
                    out.write(tag);
                    out.write(value.length);
                    out.write(value, 0, value.length);
                }
            }
            return out.size() == 0 ? null : out.toByteArray();
        }

        @Override
        public boolean setTermConfig(EMVTermConfig config) {
            return false;
        }

        @Override
        public EMVTermConfig getTermConfig() {
            return null;
        }

        @Override
        public boolean setTLV(int tag, byte[] value) {
            return false;
        }

        @Override
        public byte[] getTLV(int tag) {
            return null;
        }

        @Override
        public Balance queryECBalance(int flag) {
            return null;
        }

        @Override
        public List<EMVCardLog> queryLogRecord(int type) {
            return null;
        }

        @Override
        public boolean setAIDParam(byte[] param) {
            return false;
        }

        @Override
        public boolean removeAIDParam(byte[] param) {
            return false;
        }

        @Override
        public List<String> getAIDParam() {
            return null;
        }

        @Override
        public boolean clearAIDParam() {
            return false;
        }

        @Override
        public boolean setCAPKParam(byte[] param) {
            return false;
        }

        @Override
        public boolean removeCAPKParam(byte[] param) {
            return false;
        }

        @Override
        public List<String> getCAPKParam() {
            return null;
        }

        @Override
        public boolean clearCAPKParam() {
            return false;
        }
    }
}
