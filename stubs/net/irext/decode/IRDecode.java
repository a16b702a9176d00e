// Plain stand-in for the IR code decoder, which no registry serves. The real decoder turns a remote's
// downloaded code file into the pulse pattern of a key; this one builds an NEC frame (9 ms leader,
// 4.5 ms space, 32 bits of address, inverted address, command and inverted command, then a stop
// pulse) from the remote's index id and the key code, in microseconds at 38 kHz.
package net.irext.decode;

public final class IRDecode {
    public static final int FREQUENCY = 38000;
    private boolean open;

    public void openBinary(int remoteId) {
        open = true;
    }

    public int[] decodeBinary(int remoteId, int keyCode) {
        if (!open) throw new IllegalStateException("no remote is open");
        int address = remoteId & 0xff, command = keyCode & 0xff;
        int[] bytes = {address, ~address & 0xff, command, ~command & 0xff};
        int[] pattern = new int[2 + 32 * 2 + 1];
        int i = 0;
        pattern[i++] = 9000;
        pattern[i++] = 4500;
        for (int b : bytes) {
            for (int bit = 0; bit < 8; bit++) {
                pattern[i++] = 560;
                pattern[i++] = ((b >> bit) & 1) == 1 ? 1690 : 560;
            }
        }
        pattern[i] = 560;
        return pattern;
    }

    public void closeBinary() {
        open = false;
    }
}
