// Stand-in for AndEngine's Sound: a short sound; no sound is output.
package org.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
