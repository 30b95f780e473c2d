/*
 * Callback contract that receives the file path after the editor reports a successful save.
 */
package com.dorrelin.imageeditor.listeners;

public interface OnPhotoEditorActionListener {
    void onSaveSuccess(String filePath);
}
