package app.config

/**
 * Build-time switches and the server settings. Each reads a Java system property, so a run can
 * point the app at another server; unset, the given default stands.
 */
class AppConfig {
    companion object {
        /** Verbose builds talk to the test server instead of the public one. */
        @JvmStatic
        fun isVerbose(): Boolean = java.lang.Boolean.getBoolean("app.verbose")

        /** Silent mode lets the check screen be pulled to refresh. */
        @JvmStatic
        fun isSilent(): Boolean = java.lang.Boolean.getBoolean("app.silent")

        /** Shows the check screen's dev panel. */
        @JvmStatic
        fun isEnabled(): Boolean = java.lang.Boolean.getBoolean("app.dev")

        /** The least time the splash screen stays. */
        val timeoutMillis: Long = 2000

        /** The API root: property app.api.root, else the given default. */
        @JvmStatic
        fun apiRoot(default: String): String = System.getProperty("app.api.root") ?: default

        /** The server's RSA public key (base64): property app.server.key, else the given default. */
        @JvmStatic
        fun serverKey(default: String): String = System.getProperty("app.server.key") ?: default

        /** The WeChat app id: property wechat.app.id; none is built in. */
        @JvmStatic
        fun weChatAppId(): String? = System.getProperty("wechat.app.id")

        /** The customer service's corp id and url: properties wechat.service.corp and wechat.service.url. */
        @JvmStatic
        fun customerServiceCorpId(): String? = System.getProperty("wechat.service.corp")

        @JvmStatic
        fun customerServiceUrl(): String? = System.getProperty("wechat.service.url")
    }
}
