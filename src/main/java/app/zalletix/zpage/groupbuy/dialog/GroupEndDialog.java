/*
 * Shows a fixed notice that the group has ended; its only button closes it, and it carries no data
 * or callback.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.zalletix.R;

/**
 * 该团已结束的提示
 */
public class GroupEndDialog extends DialogFragment {

    public static GroupEndDialog newInstance() {
        return new GroupEndDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_group_end, container, false);
        // Dismisses allowing state loss so the close still works after the host's state is saved.
        view.findViewById(R.id.tv_group_end_ok).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
