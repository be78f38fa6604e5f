// Stand-in for JcPlayer's OnInvalidPathListener: told of an audio whose asset can't be opened.
package com.example.jean.jcplayer.general.errors;

import com.example.jean.jcplayer.model.JcAudio;

public interface OnInvalidPathListener {
    void onPathError(JcAudio jcAudio);
}
