/*
 * Callback interface whose single method receives a selected integer position.
 */
package com.dorronex.video.editor.app.Customs;

public interface OnPositionSelectedListener{
     void onPositionSelected(int pos);
}
