/*
 * Implements a six-digit numeric code entry. A single EditText receives the typed digits, and a
 * text watcher copies each digit into its own TextView slot and tells an InputCompleteListener
 * once six or more digits are present. A key listener reports presses of the delete key to an
 * optional BaseObserver. getPhoneCode reads the code back from the slots rather than from the
 * EditText. Every constructor runs loadView, which inflates the layout into this view before
 * wiring the listeners.
 */
package app.zalletix.zpage.login.imagesafe;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;

public class ActivationCodeBox extends RelativeLayout {

    private TextView[] textViews;
    private EditText etCode;
    /**
     * Shared by all instances and used as both the array size and the loop bound; initView fills
     * exactly six slots by id, so this must stay at six.
     */
    private static int MAXlength = 6;
    private InputMethodManager imm;
    private String inputContent;
    private InputCompleteListener inputCompleteListener;
    private Context context;
    private BaseObserver observer;
    private Animation shake;
    public ActivationCodeBox(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    public ActivationCodeBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    public ActivationCodeBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadView();
    }

    public ActivationCodeBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        loadView();
    }

    private void loadView(){
        imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The views are looked up before initEvent runs, because the listeners are attached to
        // etCode.
        initView(LayoutInflater.from(context).inflate(R.layout.activation_code_box, this));
        initEvent();
    }


    private void initView(View parentView){
        textViews = new TextView[MAXlength];
        textViews[0] = parentView.findViewById(R.id.tv_code1);
        textViews[1] = parentView.findViewById(R.id.tv_code2);
        textViews[2] = parentView.findViewById(R.id.tv_code3);
        textViews[3] = parentView.findViewById(R.id.tv_code4);
        textViews[4] = parentView.findViewById(R.id.tv_code5);
        textViews[5] = parentView.findViewById(R.id.tv_code6);
        etCode = parentView.findViewById(R.id.et_code);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initEvent(){
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputContent = etCode.getText().toString();
                if(inputCompleteListener!=null){
                    // The listener fires on every text change while the length is at least six, so
                    // typing a seventh digit calls it again with seven characters.
                    if(inputContent.length()>=MAXlength)
                        inputCompleteListener.inputComplete(inputContent);
                }

                // Slot i shows character i or is cleared. With input "123", slots one to three
                // show 1, 2 and 3 and the other three go blank; characters past the sixth are
                // never shown.
                for(int i = 0; i<MAXlength; i++){
                    if(i<inputContent.length()){
                        textViews[i].setText(String.valueOf(inputContent.charAt(i)));

                    }else{
                        textViews[i].setText("");
                    }
                }
            }
        });

        etCode.setOnKeyListener((v, keyCode, event) -> {
            // The inner if is the body of this one, so onComplete runs only on the key-down of
            // delete. Returning false lets the EditText still perform the deletion.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
            if (observer!=null){
                observer.onComplete();
            }
            return false;
        });
    }

    public void setObserver(BaseObserver<String> observer) {
        this.observer = observer;
    }

    private void setColor(boolean enable,int color){
        for(int i = 0;i<MAXlength;i++){
            textViews[i].setTextColor(color);
        }
    }

    /**
     * Built from the six slots, so the result holds at most six characters even when the EditText
     * holds more.
     */
    public String getPhoneCode(){
        StringBuilder sb=new StringBuilder();
        for (TextView tv:textViews){
            sb.append(tv.getText());
        }
        return sb.toString();
    }



    public void setInputCompleteListener(
            InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete(String phoneCode);
    }
}
