// Stand-in for AndEngine's SoundManager: sound output is not rebuilt; it is handed on only.
package org.andengine.audio.sound;

public class SoundManager {
}
