/*
 * Stand-in for the device SDK's GLProgram (written from GlRenderer): an OpenGL ES 2.0 program that draws one
 * planar YUV 4:2:0 frame (three luminance textures) on a quad. It only runs on a GL thread; until
 * buildProgram() has succeeded, buildTextures() and drawFrame() do nothing.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLProgram {
	public static final float[] squareVertices = { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f };
	private static final float[] coordVertices = { 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f };

	private static final String VERTEX_SHADER = "attribute vec4 vPosition;\n"
			+ "attribute vec2 a_texCoord;\n"
			+ "varying vec2 tc;\n"
			+ "void main() {\n"
			+ "  gl_Position = vPosition;\n"
			+ "  tc = a_texCoord;\n"
			+ "}\n";
	private static final String FRAGMENT_SHADER = "precision mediump float;\n"
			+ "uniform sampler2D tex_y;\n"
			+ "uniform sampler2D tex_u;\n"
			+ "uniform sampler2D tex_v;\n"
			+ "varying vec2 tc;\n"
			+ "void main() {\n"
			+ "  float y = 1.1643 * (texture2D(tex_y, tc).r - 0.0625);\n"
			+ "  float u = texture2D(tex_u, tc).r - 0.5;\n"
			+ "  float v = texture2D(tex_v, tc).r - 0.5;\n"
			+ "  gl_FragColor = vec4(y + 1.5958 * v, y - 0.39173 * u - 0.81290 * v, y + 2.017 * u, 1.0);\n"
			+ "}\n";

	private int textureUnit;
	private int program;
	private int positionHandle;
	private int coordHandle;
	private int[] textures = new int[3];
	private int frameWidth;
	private int frameHeight;
	private FloatBuffer vertexBuffer;
	private FloatBuffer coordBuffer;

	/** position: which set of texture units (0 uses units 0-2, 1 uses 3-5...). */
	public GLProgram(int position) {
		this.textureUnit = position * 3;
	}

	public boolean isProgramBuilt() {
		return program > 0;
	}

	public void buildProgram() {
		createBuffers(squareVertices);
		int vs = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
		int fs = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
		int p = GLES20.glCreateProgram();
		GLES20.glAttachShader(p, vs);
		GLES20.glAttachShader(p, fs);
		GLES20.glLinkProgram(p);
		int[] status = new int[1];
		GLES20.glGetProgramiv(p, GLES20.GL_LINK_STATUS, status, 0);
		if (status[0] != GLES20.GL_TRUE) {
			GLES20.glDeleteProgram(p);
			return;
		}
		program = p;
		positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
		coordHandle = GLES20.glGetAttribLocation(program, "a_texCoord");
	}

	public void createBuffers(float[] vertices) {
		vertexBuffer = floatBuffer(vertices);
		if (coordBuffer == null) {
			coordBuffer = floatBuffer(coordVertices);
		}
	}

	public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
		if (!isProgramBuilt()) {
			return;
		}
		if (width != frameWidth || height != frameHeight || textures[0] == 0) {
			if (textures[0] != 0) {
				GLES20.glDeleteTextures(3, textures, 0);
			}
			GLES20.glGenTextures(3, textures, 0);
			frameWidth = width;
			frameHeight = height;
		}
		upload(textures[0], y, width, height);
		upload(textures[1], u, width / 2, height / 2);
		upload(textures[2], v, width / 2, height / 2);
	}

	public void drawFrame() {
		if (!isProgramBuilt() || textures[0] == 0) {
			return;
		}
		GLES20.glUseProgram(program);
		GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
		GLES20.glEnableVertexAttribArray(positionHandle);
		GLES20.glVertexAttribPointer(coordHandle, 2, GLES20.GL_FLOAT, false, 8, coordBuffer);
		GLES20.glEnableVertexAttribArray(coordHandle);
		String[] names = { "tex_y", "tex_u", "tex_v" };
		for (int i = 0; i < 3; i++) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit + i);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
			GLES20.glUniform1i(GLES20.glGetUniformLocation(program, names[i]), textureUnit + i);
		}
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		GLES20.glDisableVertexAttribArray(positionHandle);
		GLES20.glDisableVertexAttribArray(coordHandle);
	}

	private void upload(int texture, ByteBuffer data, int width, int height) {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
				GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
	}

	private static int loadShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}

	private static FloatBuffer floatBuffer(float[] values) {
		FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}
}
