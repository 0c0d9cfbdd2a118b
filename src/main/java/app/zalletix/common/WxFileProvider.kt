/*
 * Empty FileProvider subclass, so it can be declared as its own provider.
 */
package app.zalletix.common

import androidx.core.content.FileProvider

class WxFileProvider : FileProvider() {
}
