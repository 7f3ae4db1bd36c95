/*
 * A process-wide holder for two credential strings. Each keeps the last value set, and until the
 * setters run, the getters return the initial value.
 */
package v8

/**
 * The micro-ATM SDK credentials, set by XMatmTxn before its first request and sent by
 * network.ApiClient as request headers.
 */
object SdkConfig {
    private var appId: String = ""
    private var appSecret: String = ""

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun setAppSecret(appSecret: String) {
        this.appSecret = appSecret
    }

    fun getAppId(): String = appId

    fun getAppSecret(): String = appSecret
}
