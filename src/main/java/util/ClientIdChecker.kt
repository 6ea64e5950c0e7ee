package util

/**
 * Tells DataUpdateModel which reminder rows stay on this device: it sends a row only when isValid
 * is false, so isValid is true for a blank client id, which names no row to the server.
 */
object ClientIdChecker {
    fun isValid(id: String): Boolean = id.isBlank()
}
