/*
 * Turns a decoration module into a video section. When the module's style is 1, it appends to the
 * shared adapter list a VideoAdapter built from a new list of the module's details, the extend
 * entity and the module id. Any other style adds nothing.
 */
package app.zalletix.zpage.decoration.help

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.common.base.BaseDecorationHelper
import app.zalletix.entity.resulte.DecorationEntity
import app.zalletix.entity.resulte.DecorationExtendEntity
import app.zalletix.zpage.decoration.adapter.VideoAdapter

import com.alibaba.android.vlayout.DelegateAdapter

/**
 * 视频
 */
class VideoHelper : BaseDecorationHelper {
    override fun startDecoration(adapters: MutableList<DelegateAdapter.Adapter<*>>,
                                 module: DecorationEntity.DecorationModule, extendEntity: DecorationExtendEntity) {
        if (module.style == 1) {
            adapters.add(VideoAdapter(module.details.toList(), extendEntity, module.id))
        }
    }
}
