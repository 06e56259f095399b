// Stand-in for the material-dialogs library (com.afollestad.materialdialogs): its real AAR needs
// the old support library, which is not served here. MaterialDialog.Builder builds a platform
// android.app.AlertDialog with a title, a message or a single-choice list, and positive/negative
// buttons that call the ButtonCallback (onPositive/onNegative) and, for a list, the
// ListCallbackSingleChoice with the chosen item (onSelection) when the positive button is pressed.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Unlike the library, whose MaterialDialog is itself an android.app.Dialog, this stub only wraps a
 * platform AlertDialog and offers just show and dismiss, so no other Dialog method can be called
 * on it.
 */
public class MaterialDialog {

    final Builder builder;
    final AlertDialog alertDialog;
    int selectedIndex;

    MaterialDialog(Builder builder) {
        this.builder = builder;
        this.selectedIndex = builder.selectedIndex;
        AlertDialog.Builder platformBuilder = new AlertDialog.Builder(builder.context);
        if (builder.title != null) {
            platformBuilder.setTitle(builder.title);
        }
        if (builder.content != null) {
            platformBuilder.setMessage(builder.content);
        }
        if (builder.items != null) {
            platformBuilder.setSingleChoiceItems(builder.items, builder.selectedIndex, new ItemClickListener(this));
        }
        if (builder.positiveText != null) {
            platformBuilder.setPositiveButton(builder.positiveText, new PositiveClickListener(this));
        }
        if (builder.negativeText != null) {
            platformBuilder.setNegativeButton(builder.negativeText, new NegativeClickListener(this));
        }
        alertDialog = platformBuilder.create();
    }

    public void show() {
        alertDialog.show();
        if (builder.positiveColor != null && alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.positiveColor);
        }
        if (builder.backgroundColor != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        }
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence[] items;
        int selectedIndex = -1;
        ListCallbackSingleChoice listCallbackSingleChoice;
        CharSequence positiveText;
        CharSequence negativeText;
        Integer positiveColor;
        Integer backgroundColor;
        ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.listCallbackSingleChoice = callback;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Button presses. A press closes the dialog; subclasses add their action and call super.
     */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
            dialog.dismiss();
        }

        public void onNegative(MaterialDialog dialog) {
            dialog.dismiss();
        }
    }

    /**
     * The chosen list item, reported when the positive button is pressed (which is -1 and text
     * null when nothing was chosen).
     */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    static class ItemClickListener implements DialogInterface.OnClickListener {
        final MaterialDialog dialog;

        ItemClickListener(MaterialDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface platformDialog, int which) {
            dialog.selectedIndex = which;
        }
    }

    static class PositiveClickListener implements DialogInterface.OnClickListener {
        final MaterialDialog dialog;

        PositiveClickListener(MaterialDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface platformDialog, int which) {
            Builder builder = dialog.builder;
            if (builder.callback != null) {
                builder.callback.onPositive(dialog);
            }
            if (builder.listCallbackSingleChoice != null) {
                CharSequence text = null;
                if (builder.items != null && dialog.selectedIndex >= 0 && dialog.selectedIndex < builder.items.length) {
                    text = builder.items[dialog.selectedIndex];
                }
                View button = dialog.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                builder.listCallbackSingleChoice.onSelection(dialog, button, dialog.selectedIndex, text);
            }
        }
    }

    static class NegativeClickListener implements DialogInterface.OnClickListener {
        final MaterialDialog dialog;

        NegativeClickListener(MaterialDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface platformDialog, int which) {
            if (dialog.builder.callback != null) {
                dialog.builder.callback.onNegative(dialog);
            }
        }
    }
}
