package com.quarito.pos;

import com.calrilia.standin.Terminal;
import com.melvelia.basesdk.device.printer.format.TextFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PosTest {
    private static final byte[] ID = {0x1A, 0x2B, 0x3C, 0x4D};
    private static final byte[] KEY = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    private Terminal terminal;

    @Before
    public void setUp() {
        terminal = Terminal.install();
    }

    // The host builds Pos after the service is up, since Pos takes its drivers when it is built.
    private static Pos pos() {
        return Robolectric.buildActivity(Pos.class).create().get();
    }

    @Test
    public void swipeGivesTrackTwoOnce() {
        // The expected result drops the leading space, keeps the trailing one and adds a newline.
        terminal.swipe(null, " 6225887857167226=2512101 ", null);
        Pos pos = pos();
        pos.setCartao(10000);
        assertEquals("6225887857167226=2512101 \n", pos.getCartao());
        assertEquals("", pos.getCartao());
    }

    @Test
    public void badSwipeBlinksAndListensAgain() {
        terminal.badSwipe();
        Pos pos = pos();
        pos.setCartao(1000);
        assertEquals("", pos.getCartao());
        assertEquals(Arrays.asList("msr: listen timeout=1000 -> -1", "msr: listen timeout=1000 -> -4"),
                terminal.log.stream().filter(line -> line.startsWith("msr:")).toList());
        assertEquals(1, Collections.frequency(terminal.log, "led: blink [1] on=[400] off=[100] counts=[1]"));
    }

    @Test
    public void swipeWithoutReaderSaysSo() {
        // With msr taken away, the service gives no MSR driver, and Pos is expected to report this
        // as the text "leitor nulo".
        terminal.takeAway("msr");
        Pos pos = pos();
        pos.setCartao(1000);
        assertEquals("leitor nulo", pos.getCartao());
    }

    @Test
    public void printReturnsThePrinterResult() {
        Pos pos = pos();
        assertEquals(0, pos.setImprimir("Cupom 1\n", new TextFormat()));
        assertEquals(Arrays.asList("Cupom 1\n"), terminal.printout);
        terminal.paperOut = true;
        assertEquals(-1, pos.setImprimir("Cupom 2\n", new TextFormat()));
        assertEquals("OK", pos.imprimi("Cupom 3\n", new TextFormat()));
    }

    @Test
    public void rfSerialGivesTheIdOnce() throws Exception {
        terminal.tapCard(null, ID, KEY);
        Pos pos = pos();
        pos.rfcard_get_serial(1000);
        assertArrayEquals(ID, pos.getCartao_Serial());
        assertArrayEquals(new byte[0], pos.getCartao_Serial());
    }

    @Test
    public void rfBlockGivesTheBlockOnce() throws Exception {
        byte[] block = "0123456789ABCDEF".getBytes();
        terminal.tapCard(null, ID, KEY);
        // The block must be put after tapCard, because tapCard clears the block map.
        terminal.blocks.put(4, block);
        Pos pos = pos();
        pos.rfcard_get_dados(1000, 0, 4, KEY, ID);
        assertArrayEquals(block, pos.getCartao_bloco());
        assertArrayEquals(new byte[0], pos.getCartao_bloco());
    }

    @Test
    public void rfBlockWithoutCardGivesNothing() throws Exception {
        Pos pos = pos();
        pos.rfcard_get_dados(1000, 0, 4, KEY, ID);
        assertArrayEquals(new byte[0], pos.getCartao_bloco());
    }

    @Test
    public void string2ASCIIByteArrayRules() {
        assertNull(Pos.string2ASCIIByteArray(""));
        assertArrayEquals(new byte[]{'O', 'K'}, Pos.string2ASCIIByteArray("OK"));
    }
}
