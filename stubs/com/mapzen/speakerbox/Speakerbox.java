// Stand-in for the Speakerbox text-to-speech wrapper (no served version has these members): it
// speaks through Android's TextToSpeech.
package com.mapzen.speakerbox;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

public class Speakerbox {
    final Application application;
    final TextToSpeech textToSpeech;

    public Speakerbox(Application application) {
        this.application = application;
        textToSpeech = new TextToSpeech(application, status -> { });
    }

    public void play(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    public void stop() {
        textToSpeech.stop();
    }

    public void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
}
