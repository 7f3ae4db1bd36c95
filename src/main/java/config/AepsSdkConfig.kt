/*
 * Five process-wide mutable strings live in the companion object. Each starts empty, so any code
 * that reads them before the activity assigns them gets empty strings.
 */
package config

/**
 * The AEPS SDK parameters of the current session: set by WelsaBexMainActivity from its launch
 * extras (and merchantLoginId from the merchant lookup), read by the screens and, for appId and
 * appSecret, by the SDK's network client as request headers.
 */
class AepsSdkConfig {
    companion object {
        var appId: String = ""
        var appSecret: String = ""
        var mobile: String = ""
        var clientRefId: String = ""
        var merchantLoginId: String = ""
    }
}
