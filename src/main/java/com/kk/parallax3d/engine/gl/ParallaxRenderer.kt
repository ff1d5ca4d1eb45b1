/*
 * Holds a parallax image's GL state and draws it on the GL thread. setParallaxImage only records
 * the image and asks the owner to load it through onImageRequest. The owner then calls prepare,
 * which resets the background and drops the old layers, followed by setLayerBitmap and
 * setLayerMask for each layer and mask. Bitmaps are stored under keys such as "L3" and "M3", and
 * texture uploads each one lazily the first time a frame needs it. Because the bitmaps are kept
 * after upload, onSurfaceCreated can simply forget the texture ids of a lost context and let the
 * next frames upload everything again.
 */
package com.kk.parallax3d.engine.gl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import com.kk.parallax3d.model.Layer
import com.kk.parallax3d.model.ParallaxImage
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import smoothing.RotationSmoother

/**
 * Draws a parallax image: its layers in index order over the background colour, each shifted by
 * the tilt times its power, a layer's mask limiting where it shows (the mask moving by its own
 * power). Layer bitmaps arrive through [setLayerBitmap]/[setLayerMask] on the GL thread.
 */
class ParallaxRenderer(private val context: Context, private val smoother: RotationSmoother) : GLSurfaceView.Renderer {
    /** The current tilt, x and y in [-1, 1] of the full shift. */
    @Volatile
    var tiltOffset = floatArrayOf(0f, 0f)
    /**
     * Stays 0 until onSurfaceCreated links the program; while it is 0, onDrawFrame only clears to
     * the background.
     */
    var programId = 0
    /** Asks for the image's bitmaps to be loaded; set by the engine. */
    var onImageRequest: ((ParallaxImage) -> Unit)? = null

    /**
     * parallaxImage is the last image requested and serves only to skip repeats; shownImage is the
     * one prepare set and the one drawn.
     */
    private var parallaxImage: ParallaxImage? = null
    private var shownImage: ParallaxImage? = null
    private var background = floatArrayOf(0f, 0f, 0f)
    /**
     * A key present in bitmaps but missing from textures is uploaded on the next frame that
     * reaches it.
     */
    private val bitmaps = HashMap<String, Bitmap>()
    private val textures = HashMap<String, Int>()
    /**
     * buffers[0] holds the quad's vertex buffer id, with 0 meaning none exists.
     */
    private val buffers = IntArray(1)

    fun setParallaxImage(image: ParallaxImage) {
        // An image equal (by ParallaxImage's equals) to the last one requested is neither stored
        // nor loaded again.
        if (image == parallaxImage) return
        parallaxImage = image
        onImageRequest?.invoke(image)
    }

    /** GL thread: a new image starts; the old layers are dropped. */
    fun prepare(image: ParallaxImage) {
        shownImage = image
        // A colour string that fails to parse falls back to black; for example "#FF8000" gives a
        // background of about (1, 0.502, 0).
        val color = try { Color.parseColor(image.backgroundColor) } catch (e: Exception) { Color.BLACK }
        background = floatArrayOf(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f)
        // Dropping the previous image's layers keeps them from drawing with the new background
        // before the new bitmaps arrive.
        releaseResources()
    }

    fun setLayerBitmap(layer: Layer, bitmap: Bitmap) {
        replace("L${layer.index}", bitmap)
    }

    fun setLayerMask(layer: Layer, bitmap: Bitmap) {
        replace("M${layer.index}", bitmap)
    }

    private fun replace(key: String, bitmap: Bitmap) {
        // Calls GL, so it must run on the GL thread. Deleting the old texture makes the next frame
        // upload the new bitmap under the same key.
        textures.remove(key)?.let { GLES20.glDeleteTextures(1, intArrayOf(it), 0) }
        bitmaps[key] = bitmap
    }

    /** Deletes every layer texture and forgets the bitmaps. */
    fun releaseResources() {
        if (textures.isNotEmpty()) {
            GLES20.glDeleteTextures(textures.size, textures.values.toIntArray(), 0)
        }
        textures.clear()
        bitmaps.clear()
    }

    /**
     * Must run on the GL thread. Resetting the id to 0 makes a second call do nothing.
     */
    fun deleteBuffers() {
        if (buffers[0] != 0) {
            GLES20.glDeleteBuffers(1, buffers, 0)
            buffers[0] = 0
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // A new context: old texture ids are gone, the bitmaps are uploaded again when drawn.
        textures.clear()
        programId = createProgram()
        // Holds x, y, u, v for four vertices in strip order: bottom-left, bottom-right, top-left,
        // top-right. v is 1 at the bottom because a bitmap's top row is uploaded first.
        val quad = floatArrayOf(-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f)
        val data = ByteBuffer.allocateDirect(quad.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        data.put(quad).position(0)
        GLES20.glGenBuffers(1, buffers, 0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0])
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, quad.size * 4, data, GLES20.GL_STATIC_DRAW)
        // Alpha blending lets lower layers show through the transparent parts of upper ones.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        // The smoother steps once per frame, before tiltOffset is read below.
        smoother.step()
        GLES20.glClearColor(background[0], background[1], background[2], 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val image = shownImage ?: return
        if (programId == 0) return
        GLES20.glUseProgram(programId)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0])
        val position = GLES20.glGetAttribLocation(programId, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(programId, "aTexCoord")
        GLES20.glEnableVertexAttribArray(position)
        // Each vertex is 4 floats, a 16-byte stride; the texture coordinates start 8 bytes in.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, 0)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, 8)
        // Reading the volatile array once gives every layer in the frame the same tilt, even if
        // another thread replaces the array meanwhile.
        val tilt = tiltOffset
        for (layer in image.layers.sortedBy { it.index }) {
            // A layer whose bitmap has not arrived is skipped, so layers appear one by one as they
            // load.
            val texture = texture("L${layer.index}") ?: continue
            val mask = layer.mask
            val maskTexture = if (mask != null) texture("M${layer.index}") else null
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "uTexture"), 0)
            // For example, tilt x 0.5 and power x 2 give a horizontal offset of 0.5 × 2 × 0.05 =
            // 0.05.
            GLES20.glUniform2f(
                GLES20.glGetUniformLocation(programId, "uOffset"),
                tilt[0] * layer.power.x * SHIFT, tilt[1] * layer.power.y * SHIFT
            )
            // The flag is 1 only when the layer has a mask and that mask's bitmap has arrived;
            // otherwise the layer draws unmasked.
            GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "uHasMask"), if (maskTexture != null) 1f else 0f)
            if (mask != null && maskTexture != null) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture)
                GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "uMask"), 1)
                GLES20.glUniform2f(
                    GLES20.glGetUniformLocation(programId, "uMaskOffset"),
                    tilt[0] * mask.power.x * SHIFT, tilt[1] * mask.power.y * SHIFT
                )
            }
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }
    }

    /**
     * Linear filtering smooths a shifted sample. Clamping makes coordinates pushed past 0 or 1
     * repeat the edge pixels. The zoom in the vertex shader keeps coordinates within 0.05 to 0.95,
     * so a shift of up to 0.05 (full tilt, power 1) stays inside the texture.
     */
    private fun texture(key: String): Int? {
        textures[key]?.let { return it }
        val bitmap = bitmaps[key] ?: return null
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // The bitmap stays in bitmaps after upload so it can be uploaded again in a new context.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        textures[key] = ids[0]
        return ids[0]
    }

    private fun createProgram(): Int {
        val program = GLES20.glCreateProgram()
        for ((type, source) in listOf(GLES20.GL_VERTEX_SHADER to VERTEX_SHADER, GLES20.GL_FRAGMENT_SHADER to FRAGMENT_SHADER)) {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            GLES20.glAttachShader(program, shader)
            // A shader deleted after attaching stays alive until its program is deleted.
            GLES20.glDeleteShader(shader)
        }
        GLES20.glLinkProgram(program)
        return program
    }

    private companion object {
        /** The largest shift, as a share of the texture, at full tilt and power 1. */
        const val SHIFT = 0.05f

        // Each layer is drawn a little zoomed in, so a shifted layer never shows its edge.
        const val VERTEX_SHADER = """
            attribute vec2 aPosition;
            attribute vec2 aTexCoord;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = vec4(aPosition, 0.0, 1.0);
                vTexCoord = (aTexCoord - 0.5) * 0.9 + 0.5;
            }
        """
        /**
         * The mask is sampled at its own offset and only scales the layer's alpha, so its colour
         * is never drawn.
         */
        const val FRAGMENT_SHADER = """
            precision mediump float;
            uniform sampler2D uTexture;
            uniform sampler2D uMask;
            uniform vec2 uOffset;
            uniform vec2 uMaskOffset;
            uniform float uHasMask;
            varying vec2 vTexCoord;
            void main() {
                vec4 color = texture2D(uTexture, vTexCoord + uOffset);
                if (uHasMask > 0.5) {
                    color.a *= texture2D(uMask, vTexCoord + uMaskOffset).a;
                }
                gl_FragColor = color;
            }
        """
    }
}
