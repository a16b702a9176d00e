package com.quanorix.steward.ir

import android.content.Context
import android.hardware.ConsumerIrManager
import net.irext.decode.IRDecode

/**
 * Sends the IR signal of a key of a remote index through the device's IR emitter.
 */
class IRSender(context: Context) {
    private val irManager = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
    private val decode = IRDecode()

    /**
     * Sends keyCode of index; false when the device has no IR emitter.
     */
    fun checkSignal(keyCode: Int, index: BrandIndex): Boolean {
        val ir = irManager
        if (ir == null || !ir.hasIrEmitter()) return false
        decode.openBinary(index.id)
        ir.transmit(IRDecode.FREQUENCY, decode.decodeBinary(index.id, keyCode))
        return true
    }

    fun close() {
        decode.closeBinary()
    }
}
