// Stand-in for AndEngine's MusicManager: sound output is not rebuilt; it is handed on only.
package org.andengine.audio.music;

public class MusicManager {
}
