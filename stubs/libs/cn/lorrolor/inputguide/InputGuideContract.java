// Stand-in for the customer-service chat SDK's cn.lorrolor.inputguide.InputGuideContract: the view,
// model and presenter of input guidance (questions suggested while the visitor types).
package cn.lorrolor.inputguide;

public interface InputGuideContract {

    interface InputGuideView {

        /** 输入框当前的内容 */
        String getEditContent();

        void onGuideUpdate(InputGuideBean bean);
    }

    interface InputGuideModel<P extends InputGuidePresenter> {

        void requestGuide();
    }

    interface InputGuidePresenter<M extends InputGuideModel, V extends InputGuideView> {

        /** 引导项中与输入匹配部分的文字颜色 */
        int SPAN_COLOR = 0xFF1E6FD9;

        /** 点击引导项后是否直接发送 */
        boolean sendDirectlyOnGuideClicked();

        void onEditContentChanged(String content);

        void onGuideResult(InputGuideBean bean);
    }
}
