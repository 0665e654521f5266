/*
 * Activity wrapping the SDK's LED, printer, magnetic stripe and contactless card drivers behind
 * simple call-then-poll methods. setCartao, rfcard_get_serial and rfcard_get_dados each register a
 * listener and return at once. Their callbacks store the result in cartao, cartao_serial or
 * bloco_dados while holding the Pos monitor. getCartao, getCartao_Serial and getCartao_bloco
 * synchronize on that same monitor, hand back the stored value and reset the field, so callers
 * poll them until something arrives. Printing works the same way: imprimi queues the text and
 * starts the job, and the listener stores the result code in retorno_impressora.
 */
package com.quarito.pos;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.calrilia.utils.ByteUtils;
import com.melvelia.basesdk.card.MifareCardHandler;
import com.melvelia.basesdk.device.led.LEDDeviceDriver;
import com.melvelia.basesdk.device.msr.MSRDeviceDriver;
import com.melvelia.basesdk.device.msr.MSRTrackData;
import com.melvelia.basesdk.device.msr.OnMagCardSearchListener;
import com.melvelia.basesdk.device.printer.OnPrintListener;
import com.melvelia.basesdk.device.printer.PrinterDeviceDriver;
import com.melvelia.basesdk.device.printer.format.TextFormat;
import com.melvelia.basesdk.device.rfcardreader.OnRFCardSearchListener;
import com.melvelia.basesdk.device.rfcardreader.RFCardReaderDeviceDriver;
import com.melvelia.basesdk.device.rfcardreader.RFCardSearchResult;
import com.melvelia.basesdk.service.BaseSDKServiceManager;

import java.io.UnsupportedEncodingException;

public class Pos extends Activity {
    /**
     * All drivers are fetched once, when the activity object is constructed, from the shared
     * service manager instance.
     */
    final BaseSDKServiceManager baseSDKServiceManager = BaseSDKServiceManager
            .getInstance();
    final LEDDeviceDriver ledDeviceDriver = baseSDKServiceManager.getLEDDeviceDriver();
    final PrinterDeviceDriver printerDeviceDriver = baseSDKServiceManager.getPrinterDeviceDriver();
    final MSRDeviceDriver msrDeviceDriver = baseSDKServiceManager.getMSRDeviceDriver();
    final RFCardReaderDeviceDriver readerDeviceDriver = baseSDKServiceManager.getRFCardReaderDeviceDriver();
    private Handler mhandler;
    int[] colors = new int[]{4};
    public String name="";
    public  String cartao="";
    /**
     * A one-element array means "nothing read yet". The getters treat any length of 1 or less as
     * empty and put this marker back after each call.
     */
    public  byte[] cartao_serial= new byte[1];
    public  byte[] bloco_dados= new byte[1];
    public String KeyA;
    public String KeyB;
    /**
     * Set to -100 while a swipe is awaited, then overwritten with the listener's resultCode.
     */
    private int retorno_leitura;   //valores maiores que 0 = OK, negativos = erro
    /**
     * Written only by the onPrintResult listener, so it holds the code of the latest print result
     * delivered so far.
     */
    private int retorno_impressora;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mhandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
            }
        };


    }
    private void _sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public  String getName() {
        return this.name;
    }

    private void desligaled()
    {
        // Switches off all four colour codes this class uses, not just the one setCartao lit.
        colors = new int[]{1, 2, 8, 4};
        try {
            ledDeviceDriver.turnOff(colors);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int setImprimir(String cupom, TextFormat aFormat)
    {

        // The return value is whatever the listener has stored by the time imprimi returns. It may
        // therefore be a code from an earlier job.
        imprimi(cupom,aFormat);
        return retorno_impressora;
    }

    /**
     * aguardacartao is passed straight to listenForSwipe as its wait argument, and reused
     * unchanged when a failed read re-arms the listener.
     */
    public  void setCartao(int aguardacartao)
    {
        retorno_leitura=0;
        try {
            colors = new int[]{4};
            ledDeviceDriver.turnOn(colors);
            _sleep(100);
        } catch (RemoteException e) {
            e.printStackTrace();

        }
        cartao = "";
        // -100 marks the read as pending, so a caller can tell "still waiting" apart from a real
        // result code.
        retorno_leitura=-100;
        try {
            if ( msrDeviceDriver == null)
            {
                // The message goes into cartao, so the next getCartao returns it in place of track
                // data.
                cartao = "leitor nulo";
                return;
            }
            msrDeviceDriver.listenForSwipe(new OnMagCardSearchListener.Stub() {

                @Override
                public void handleSwipeResult(int resultCode, MSRTrackData msrTrackData)
                        throws RemoteException                    {
                    retorno_leitura = resultCode;
                    if (1 == resultCode) {

                        // Locks the same monitor as the synchronized getters, so getCartao never
                        // reads or clears cartao halfway through this write.
                        synchronized (Pos.this) {
                            cartao = getTrackText(msrTrackData);
                        }

                    }
                    // The LED goes off after every result, whether the read succeeded or failed.
                    desligaled();
                    // on a read error (other than -4) blink and listen again
                    if ( (retorno_leitura<0) & (retorno_leitura != -4))

                    {
                        colors = new int[]{1};
                        int[] onTimes = new int[]{400};//ms
                        int[] offTimes = new int[]{100};//ms
                        int[] counts = new int[]{1};
                        ledDeviceDriver.blink(colors, onTimes, offTimes, counts);
                        _sleep(500);
                        // Any negative code except -4 blinks colour 1 once (400 ms on, 100 ms
                        // off), waits 500 ms and starts listening again with the same wait. For
                        // example, a result of -2 re-arms the listener, while -4 or a success ends
                        // the cycle.
                        setCartao(aguardacartao);

                    }


                }


                private String getTrackText(MSRTrackData msrTrackData) {

                    // A null result ends up in cartao, so getCartao can return null rather than an
                    // empty string.
                    if (null == msrTrackData) {
                        return null;
                    }
                    StringBuilder sb = new StringBuilder();

                    Log.d("com.embarcadero.PosAndroid", "get string 01");
                    // Only track 2 is used, followed by a space and a newline.
                    sb.append(ByteUtils.asciiByteArray2String(msrTrackData.getTrack2()) + " \n");

                    return sb.toString();


                }
            }, aguardacartao);
        } catch (RemoteException e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns the ID and clears it, so each ID is handed out once and later calls get an empty
     * array.
     */
    public synchronized byte[] getCartao_Serial()
    {

        byte[] lnCodigo=new byte[0];
        if (this.cartao_serial.length >1)
            lnCodigo=this.cartao_serial;
        else
            lnCodigo=new byte[0];
        this.cartao_serial=new byte[1];

        return lnCodigo;


    }

    /**
     * Returns the stored text and empties it. An empty string means nothing has arrived since the
     * last call.
     */
    public synchronized String getCartao()
    {

        String lnCodigo;

        lnCodigo=this.cartao;

        this.cartao="";

        return lnCodigo;


    }

    public synchronized byte[] getCartao_bloco()
    {

        byte[] lnCodigo=new byte[0];
        if (this.bloco_dados.length >1)
            lnCodigo=this.bloco_dados;
        else
            lnCodigo=new byte[0];
        this.bloco_dados=new byte[1];


        return lnCodigo;


    }

    /**
     * When a card is found, the listener calls verifyKey for Bloco with the given key selector,
     * senha and aid, then reads that block into bloco_dados.
     */
    public void rfcard_get_dados(int aguardatag,int Key,int Bloco,byte[] senha,byte[] aid) throws RemoteException {



        readerDeviceDriver.listenForCard(new OnRFCardSearchListener.Stub() {
            @Override
            public void handleCardReaderResult(int resultCode, RFCardSearchResult rfCardSearchResult) throws RemoteException {
                if (1 == resultCode) {
                    MifareCardHandler mifareCardHandler = readerDeviceDriver.getMifareCardHandler();
                    mifareCardHandler.verifyKey(Key, Bloco, senha, aid);
                    synchronized (Pos.this) {
                        bloco_dados = mifareCardHandler.readBlock(Bloco);
                    }
                }

            }
        }, aguardatag);


    }

    public void rfcard_get_serial(int aguarda) throws RemoteException {


        readerDeviceDriver.listenForCard(new OnRFCardSearchListener.Stub() {
            @Override
            public void handleCardReaderResult(int resultCode, RFCardSearchResult rfCardSearchResult) throws RemoteException {
                if (1 == resultCode) {
                    MifareCardHandler mifareCardHandler = readerDeviceDriver.getMifareCardHandler();
                    synchronized (Pos.this) {
                        cartao_serial = mifareCardHandler.getID();
                    }
                }
                }
        } ,aguarda);

    }

    public  String imprimi(String cupom,TextFormat aFormat) {
    /*
      * Print with format
      */
        try {
            // The text is queued first; nothing prints until startPrint is called below.
            printerDeviceDriver.printText(aFormat,cupom);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        try {
            printerDeviceDriver.startPrint(new OnPrintListener.Stub() {

                @Override
                public void onPrintResult(int resultCode) throws RemoteException {

                    retorno_impressora = resultCode;

                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }


        // Returns "OK" even if either call threw. The real outcome arrives only through
        // retorno_impressora.
        return ("OK");
    }

    public static byte[] string2ASCIIByteArray(String asciiString) {
        // Returns null for null or empty input. Characters outside ASCII are replaced by
        // getBytes's substitute byte.
        if (TextUtils.isEmpty(asciiString))
            return null;

        byte[] asciiByteArray = null;
        try {
            asciiByteArray = asciiString.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return asciiByteArray;
    }


}
