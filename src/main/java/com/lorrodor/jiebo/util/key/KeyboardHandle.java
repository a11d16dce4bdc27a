/*
 * Turns taps on a row of EditText boxes into one-character edits driven by a KeyboardView instead
 * of the system keyboard. creator wires each box's focus and click events to select, which moves
 * the shared cursor mIndex, shows the view and fires the start and show callbacks. The caller
 * registers keyboards with setKeyBoard and picks one with useKeyBoard. onKey then routes each key
 * to delete, to switching keyboards, to hiding, or to input. input writes into the box at mIndex
 * and then advances to the next visible box, or fires editEnd.
 */
package com.lorrodor.jiebo.util.key;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives a row of one-character boxes (a plate or a pay password) from a KeyboardView. A key's
 * code is the unicode of its label; -5 deletes, -1 switches to the other keyboard, -3 hides.
 * Focusing box i calls KeyCallback.startEdit(i); filling the last shown box calls editEnd().
 */
public class KeyboardHandle implements KeyboardView.OnKeyboardActionListener {

    private final Activity mActivity;
    private final EditText[] mEdits;
    private final KeyboardView mKeyboardView;
    private final KeyCallback mKeyCallback;
    /**
     * Insertion order is kept, so the shift key picks the first registered keyboard that is not
     * the current one; with two keyboards registered it toggles between them.
     */
    private final Map<Keyboard, List<String>> mKeyboards = new LinkedHashMap<>();
    private Keyboard mCurrent = null;
    /**
     * The box that receives input and delete. Only select assigns it, so every cursor move,
     * including moveTo, goes through select.
     */
    private int mIndex = 0;
    private ShowCallback mShowCallback = null;
    private HideCallback mHideCallback = null;
    private DeleteCallback mDeleteCallback = null;
    private EditEndCallback mEditEndCallback = null;

    private KeyboardHandle(Activity activity, EditText[] edits, KeyboardView keyboardView, KeyCallback keyCallback) {
        mActivity = activity;
        mEdits = edits;
        mKeyboardView = keyboardView;
        mKeyCallback = keyCallback;
        for (int i = 0; i < edits.length; i++) {
            final int index = i;
            // Focusing a box no longer opens the system keyboard; select also hides it in case it
            // was already open.
            edits[i].setShowSoftInputOnFocus(false);
            edits[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        select(index);
                    }
                }
            });
            // A tap on a box that already has focus fires no focus change, so this listener is
            // what reopens the keyboard after hideKeyboard.
            edits[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);
    }

    public static KeyboardHandle creator(Activity activity, EditText[] edits, KeyboardView keyboardView, KeyCallback keyCallback) {
        return new KeyboardHandle(activity, edits, keyboardView, keyCallback);
    }

    /**
     * Registers a keyboard and the labels it may type.
     */
    public KeyboardHandle setKeyBoard(Keyboard keyboard, String[] labels) {
        // Putting the same keyboard again replaces its label list.
        mKeyboards.put(keyboard, Arrays.asList(labels));
        return this;
    }

    /**
     * Until this is called mCurrent is null, and input then finds no label list and accepts any
     * key.
     */
    public void useKeyBoard(Keyboard keyboard) {
        mCurrent = keyboard;
        mKeyboardView.setKeyboard(keyboard);
    }

    public void setShowCallback(ShowCallback showCallback) {
        mShowCallback = showCallback;
    }

    public void setHideCallback(HideCallback hideCallback) {
        mHideCallback = hideCallback;
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        mDeleteCallback = deleteCallback;
    }

    public void setEditEndCallback(EditEndCallback editEndCallback) {
        mEditEndCallback = editEndCallback;
    }

    /**
     * Joins the boxes in array order, hidden ones included; an empty box adds nothing, so "浙", "",
     * "A" gives "浙A".
     */
    public String getContent() {
        StringBuilder content = new StringBuilder();
        for (EditText edit : mEdits) {
            content.append(edit.getText().toString());
        }
        return content.toString();
    }

    /**
     * Only the view is hidden; mIndex and focus stay, so the next key or tap resumes in the same
     * box.
     */
    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
        if (mHideCallback != null) {
            mHideCallback.keyHide();
        }
    }

    private void select(int index) {
        mIndex = index;
        mKeyCallback.startEdit(index);
        // The system keyboard stays closed; this one takes its place.
        ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mEdits[index].getWindowToken(), 0);
        mKeyboardView.setVisibility(View.VISIBLE);
        if (mShowCallback != null) {
            mShowCallback.keyShow();
        }
    }

    /**
     * select is called directly as well, so the cursor still moves when requestFocus causes no
     * focus change, for example on a box that already has focus.
     */
    private void moveTo(int index) {
        mEdits[index].requestFocus();
        select(index);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            delete();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            // With only one keyboard registered, or none, no keyboard differs from mCurrent and
            // the shift key does nothing.
            for (Keyboard keyboard : mKeyboards.keySet()) {
                if (keyboard != mCurrent) {
                    useKeyBoard(keyboard);
                    break;
                }
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hideKeyboard();
        } else {
            // Any other code is taken as a character, for example 65 becomes "A".
            input(String.valueOf((char) primaryCode));
        }
    }

    private void input(String key) {
        // If mCurrent is null or was never registered, the result is null and no filter applies.
        List<String> labels = mKeyboards.get(mCurrent);
        if (labels != null && !labels.contains(key)) {
            return;
        }
        mEdits[mIndex].setText(key);
        // Hidden boxes are skipped. When no visible box follows, mIndex stays on the box just
        // filled and editEnd fires, so further keys overwrite that box.
        for (int next = mIndex + 1; next < mEdits.length; next++) {
            if (mEdits[next].getVisibility() == View.VISIBLE) {
                moveTo(next);
                return;
            }
        }
        if (mEditEndCallback != null) {
            mEditEndCallback.editEnd();
        }
    }

    /**
     * Empties the current box, or the one before it when it is already empty, and reports the box
     * the key was pressed in.
     */
    private void delete() {
        // Taken before moveTo can change mIndex, so the callback gets the box where the key was
        // pressed.
        int pressed = mIndex;
        if (mEdits[mIndex].length() > 0) {
            mEdits[mIndex].setText("");
        } else if (mIndex > 0) {
            moveTo(mIndex - 1);
            // mIndex now refers to the previous box, because moveTo went through select.
            mEdits[mIndex].setText("");
        }
        if (mDeleteCallback != null) {
            mDeleteCallback.delete(pressed);
        }
        // This check runs after the delete callback, so a box that is hidden by then passes the
        // cursor back one step; box 0 stays put.
        if (mEdits[mIndex].getVisibility() != View.VISIBLE && mIndex > 0) {
            moveTo(mIndex - 1);
        }
    }

    /**
     * Only onKey acts on keys; the press, release, text and swipe events are ignored.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
