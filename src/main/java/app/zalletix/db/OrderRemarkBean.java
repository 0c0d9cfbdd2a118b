package app.zalletix.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * 订单备注历史
 */
@Entity
public class OrderRemarkBean {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private boolean editor;
    private int flag;

    /**
     * editor 为 true 表示用户输入过的备注(可删除)，flag 0 为历史备注，1 为固定的快捷输入
     */
    @Keep
    public OrderRemarkBean(String name, boolean editor, int flag) {
        this.name = name;
        this.editor = editor;
        this.flag = flag;
    }

    @Generated
    public OrderRemarkBean(Long id, String name, boolean editor, int flag) {
        this.id = id;
        this.name = name;
        this.editor = editor;
        this.flag = flag;
    }

    @Generated
    public OrderRemarkBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getEditor() {
        return this.editor;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
