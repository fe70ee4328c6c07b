// Stand-in for AndEngine's VertexBufferObjectManager: no GL buffers here; it is handed on only.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
