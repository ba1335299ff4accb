/*
 * Sends a POST to the API on the calling thread and can encrypt the JSON body. It then posts the
 * raw reply text, or null on any failure, to the UI thread, where PostResponseTask parses it and
 * calls the callback.
 */
package app.network

import app.CryptoUtils
import app.config.AppConfig
import crypto.RsaEncryptor
import e.d.a.a.log.AppLog
import app.thread.ThreadUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.ellerex.android.model.Response
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import javax.net.ssl.HttpsURLConnection

class PostRequestTask(
    val path: String,
    val params: Map<String, Any?>?,
    val encrypted: Boolean,
    val callback: (Response<*>) -> Unit,
    val dataType: TypeReference<*>
) : Runnable {
    override fun run() {
        // Verbose mode picks which root string is passed to AppConfig.apiRoot.
        val root = AppConfig.apiRoot(if (AppConfig.isVerbose()) "https://203.0.113.27" else "https://www.api-host.example")
        val url = "$root/$path"
        val body: String? = try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 5000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "application/json")
            if (connection is HttpsURLConnection) {
                connection.hostnameVerifier = SafeHostnameVerifier.INSTANCE
            }
            // A null params map is sent as an empty JSON object.
            val payload = JSON.toJSONString(params ?: emptyMap<String, Any?>())
            if (encrypted) {
                // The body is encrypted with a per-request key; that key is sent encrypted with the server's public key
                val timestamp = System.currentTimeMillis().toString()
                val nonce = UUID.randomUUID().toString()
                // A new timestamp and a dash-free nonce go into each digest, so each call gets a
                // fresh key. The same timestamp prefixes the payload and fills the Timestamp
                // header.
                val key = CryptoUtils.digest(timestamp + "#" + nonce.replace("-", ""))
                val encryptedPayload = CryptoUtils.encrypt(timestamp + "_" + payload, key)
                val encryptedKey = RsaEncryptor.encrypt(key, AppConfig.serverKey(
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCniB5lZKzgwMtcXdpKgxJscXJ+T9QjrUTGlsR9\n5HkWmz1cBWUL+j4zzBRTqlioKqVKb94btt6Mz9NKQ99ccCp3Qq1x75S0vxDMBi5vYDDbJcNWVHvu\n8diVdZrCTa3ptidWgMSmYYppmp5ybj9TjaRhwZpwWaEtvBExL3+jaqKihQIDAQAB")
                )
                connection.setRequestProperty("Timestamp", timestamp)
                // The encrypted key is URL-encoded before being placed in a request header.
                connection.setRequestProperty("Key", URLEncoder.encode(encryptedKey))
                // The reply is decrypted with the same per-request key before becoming the body.
                CryptoUtils.decrypt(HttpUtil.Companion.postAndReadText(connection, encryptedPayload), key)
            } else {
                HttpUtil.Companion.postAndReadText(connection, payload)
            }
        } catch (e: Exception) {
            // Any exception while connecting, encrypting, sending or decrypting leaves the body
            // null. PostResponseTask turns that null into a network failure response.
            AppLog.error(HttpUtil.TAG, "请求失败", e)
            null
        }
        ThreadUtils.runOnUiThread(PostResponseTask(body, callback, dataType))
    }
}
