package app.helper.crypto

/**
 * The AES key and the encrypted Amazon Pay merchant configuration that the payment options screen
 * decrypts. The first commit hides this key material; none is held here, so the decryption stops
 * there (see the README).
 */
object CryptoKeys {
    @JvmField val key = ByteArray(0)
    @JvmField val cipherText = ByteArray(0)
}
