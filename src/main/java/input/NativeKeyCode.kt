package input

import androidx.compose.ui.input.key.Key

// The native key code sits in the upper 32 bits, the lower 32 bits stay zero.
fun packKeyCode(nativeKeyCode: Int): Key {
    return Key(nativeKeyCode.toLong() shl 32 or (0L and 0xFFFFFFFFL))
}

fun unpackKeyCode(nativeKeyCode: Long): Int {
    // Taking the upper 32 bits reverses packKeyCode; the zero lower half is dropped.
    return (nativeKeyCode shr 32).toInt()
}
