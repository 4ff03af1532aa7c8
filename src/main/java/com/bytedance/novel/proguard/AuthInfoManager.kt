/*
 * Builds and checks the headers of a signed request scheme. buildAuthInfo joins the request
 * parameters with the version, host app id, a Base64 SHA-1 hash of the app's signing certificate,
 * the package name, the estimated server time, a fresh nonce and a fixed key, and packs that
 * string through Sword.clientPackedBase64. It returns the packed value with a random token and the
 * version. handleAuthResponse reads response headers and saves any server time into the shared
 * serverTimeMillis/serverTimeElapsed pair, which getServerTime then advances. Nonces come from
 * nextUniqueId, which keeps the values it issued recently in usedIds.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.util.Base64
import com.bytedance.novel.docker.Docker
import com.bytedance.security.Sword.Sword
import org.json.JSONObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.asKotlinRandom

object AuthInfoManager {
    val tag = "AuthInfoManager"
    private val version = "1"
    private val versionHeaderKey = "novel-code-v"
    private val codeHeaderKey = "novel-code"
    private val timeHeaderKey = "novel-x3"
    private val secretKey = "YOUR_SECRET_KEY"
    private const val maxNonceSize = 32L

    /**
     * -1 means no server time has been recorded yet; handleAuthResponse always writes this and
     * serverTimeElapsed together.
     */
    private var serverTimeMillis: Long = -1L
    private var serverTimeElapsed: Long = -1L

    /**
     * Returns 0 until a server time is known; otherwise adds the elapsed realtime since it was
     * recorded. For example, 1,000,000 saved at elapsed 5,000 and read at elapsed 8,000 gives
     * 1,003,000, and changes to the device wall clock do not shift it.
     */
    fun getServerTime(): Long {
        if (serverTimeMillis == -1L) return 0L
        return serverTimeMillis + (SystemClock.elapsedRealtime() - serverTimeElapsed)
    }

    val idGenerator: kotlin.random.Random = SecureRandom().asKotlinRandom()
    /**
     * Nonces issued in the current 30-second window; nextUniqueId clears it when the window ends.
     */
    val usedIds = arrayListOf<Long>()
    val secureRandom = SecureRandom()
    /**
     * Elapsed-realtime start of the current nonce window, -1 until the first nonce is drawn.
     */
    private val lastResetTime = AtomicLong(-1)

    /**
     * Returns true when the response has no version header, or when its code is "0" and its
     * version is "1"; any other pair fails. A numeric, non-zero time header is stored as the new
     * server time whatever the result.
     */
    fun handleAuthResponse(info: HashMap<String, String>, timeInfo: String): Boolean {
        val code = info[codeHeaderKey]
        val v = info[versionHeaderKey]
        val t = info[timeHeaderKey]
        try {
            t?.toLong()?.let {
                // A zero time is ignored so it cannot overwrite a known server time.
                if (it != 0L) {
                    serverTimeMillis = it
                    serverTimeElapsed = SystemClock.elapsedRealtime()
                }
            }
        } catch (e: NumberFormatException) {
            NovelLog.error(tag, "[onResponse] ${e.message}")
            Docker.getInstance().getMonitorProxy()?.monitor("NOVEL_SDK_AUTH_ERROR", JSONObject().put("message", e.message))
        }
        if ((code == "0" && v == "1") || v == null) {
            return true
        }
        return false
    }

    /**
     * Returns an empty map if the native packing call cannot be linked, so the request then
     * carries no auth headers.
     */
    fun buildAuthInfo(
        info: HashMap<String, String>,
        application: Context
    ): HashMap<String, String> {
        // Only entries with a non-empty key are added as key=value pairs.
        var queryParamsString = ""
        info.map {
            if (it.key.isNotEmpty()) {
                queryParamsString += "&${it.key}=${it.value}"
            }
        }
        if (queryParamsString.contains("&"))
            queryParamsString = queryParamsString.replace("&", "")
        val headers = HashMap<String, String>()
        val serverTime = getServerTime()
        val nonce = nextUniqueId()
        // Falls back to "-1" when no host app id is available.
        val aid = Docker.getInstance()?.appInfo?.hostAid ?: "-1"
        val bytesSig = getSignatureHashes(application)
        val sig = Base64.encodeToString(bytesSig, Base64.NO_WRAP)
        val packageName = getAppPackageName(application)
        try {
            // Fields are joined in a fixed order with '#' separators; reordering them changes the
            // packed header value.
            val headerValue = "$version#$aid#$sig$$packageName#$serverTime#$nonce#$secretKey#$queryParamsString"
            val valueStr = Sword.clientPackedBase64(headerValue.toByteArray(), headerValue.length)
            headers[codeHeaderKey] = valueStr
            // The time header carries only a Base64 of five random alphanumeric characters, not
            // the server time.
            headers[timeHeaderKey] = getRandomTokenBase64()
            headers[versionHeaderKey] = version
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
            headers.clear()
            Docker.getInstance().getReportProxy()?.handleWithParams("sword_link_error", JSONObject())
        }
        return headers
    }

    fun getAppPackageName(application: Context): String {
        return application.packageName
    }

    /**
     * Returns the SHA-1 digest of the first certificate found, or an empty array when the package
     * is not found or has no signatures. From API 28 it hashes the current signers when there are
     * several, otherwise the signing certificate history.
     */
    fun getSignatureHashes(application: Context): ByteArray {
        val result: MutableList<ByteArray?> = mutableListOf()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = application.packageManager.getPackageInfo(
                    application.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo
                if (signingInfo?.hasMultipleSigners() == true) {
                    for (signature in signingInfo.apkContentsSigners) {
                        val digest = MessageDigest.getInstance("SHA1")
                        digest.update(signature.toByteArray())
                        result.add(digest.digest())
                    }
                } else {
                    for (signature in signingInfo?.signingCertificateHistory ?: emptyArray()) {
                        val digest = MessageDigest.getInstance("SHA1")
                        digest.update(signature.toByteArray())
                        result.add(digest.digest())
                    }
                }
            } else {
                val signatures = application.packageManager.getPackageInfo(
                    application.packageName,
                    PackageManager.GET_SIGNATURES
                ).signatures
                for (signature in signatures ?: emptyArray()) {
                    val digest = MessageDigest.getInstance("SHA1")
                    digest.update(signature.toByteArray())
                    result.add(digest.digest())
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            NovelLog.error(tag, "[getSig] ${e.message}")
        }
        if (result.isNotEmpty()) {
            return result[0] ?: "".toByteArray()
        }
        return byteArrayOf()
    }

    /**
     * Five ASCII bytes encode to eight Base64 characters ending in one '='.
     */
    fun getRandomTokenBase64(): String {
        val oldToken = randomString(5)
        return Base64.encodeToString(oldToken.toByteArray(), Base64.NO_WRAP)
    }


    /**
     * Returns a random 64-bit value not issued in the current 30-second window of elapsed
     * realtime. The first call starts the window. Once 30,000 ms have passed, for example when
     * started at 10,000 and called at 40,000, the history is cleared and a new window begins, so
     * values can repeat across windows.
     */
    fun nextUniqueId(): Long {
        lastResetTime.compareAndSet(-1, android.os.SystemClock.elapsedRealtime())
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastResetTime.get() >= 30 * 1000) {
            usedIds.clear()
            lastResetTime.set(now)
        }
        // 生成新的唯一ID
        var nextId: Long = idGenerator.nextLong()
        // Redraws until the value is not in the current window's history.
        while (usedIds.contains(nextId)) {
            nextId = idGenerator.nextLong()
        }
        // 将新的ID添加到已生成的ID集合中
        usedIds.add(nextId)
        return nextId
    }

    /**
     * Picks each character uniformly from the 62 digits and letters; a length of 0 gives an empty
     * string.
     */
    fun randomString(length: Int): String {
        val chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        val str = StringBuilder()
        for (x in 0 until length) {
            val random = secureRandom.nextInt(chars.length)
            str.append(chars[random])
        }
        return str.toString()
    }
}
