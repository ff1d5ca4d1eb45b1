/*
 * Keeps each element layer's texture and jbox2d body in step across GL context loss and surface
 * resizes. A layer becomes drawable through two queues: pendingElements gets it a pooled texture
 * in prepareFrame, and spawnQueue gets it a body in a world created lazily at the current surface
 * size. Each frame runs prepareFrame and one physics step under the lock, clears to
 * backgroundColor, stretches the background texture over the surface, then draws every body that
 * has a texture. A new GL context sends every textured layer back to pendingElements; a new size
 * re-queues every body's layer so it drops in again.
 */
package com.valvobex.jbox2d.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import android.opengl.Matrix
import com.valvobex.jbox2d.GravitySensor
import glutil.GlProgram
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import model.ParallaxLayer
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.EdgeShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World
import pool.PoolEntry
import pool.ResourcePool
import kotlin.random.Random

/**
 * The GL gravity scene: the background bitmap over [backgroundColor], and each element as a
 * textured quad at its jbox2d body, the world walled in by the surface and pulled by the sensor.
 * The main thread hands in elements ([pendingElements], [spawnElement], [reset]); the GL thread
 * turns them into textures ([entries]) and bodies, all under the [entries] lock.
 */
class BoxGLGravityRenderer(@JvmField val gravitySensor: GravitySensor?) : GLSurfaceView.Renderer {
    @JvmField var background: Bitmap? = null
    /**
     * Setting background before this flag lets the GL thread, which checks the flag first, see the
     * bitmap.
     */
    @JvmField @Volatile var backgroundLoaded = false
    /**
     * Red, green and blue from 0 to 1, used as the clear colour.
     */
    @JvmField var backgroundColor = floatArrayOf(0f, 0f, 0f)
    /**
     * Guarded by its own lock; where both are held, entries is locked first and pendingElements
     * inside it.
     */
    @JvmField val pendingElements = ArrayList<ParallaxLayer>()
    @JvmField var elementsReady = false
    /**
     * 0 means no background texture, and the background quad is skipped.
     */
    @JvmField var textureId = 0
    @JvmField var program: GlProgram? = null
    @JvmField var overlayProgram: GlProgram? = null
    /**
     * A layer without an entry has no texture yet; its body still moves but is not drawn.
     */
    @JvmField val entries = LinkedHashMap<ParallaxLayer, PoolEntry?>()
    @JvmField var pool: ResourcePool? = null

    private val buffers = IntArray(1)
    private val gravity = Vec2(0f, GRAVITY)
    private var world: World? = null
    private val bodies = ArrayList<Pair<Body, ParallaxLayer>>()
    private val spawnQueue = ArrayList<ParallaxLayer>()
    /**
     * Applied on the GL thread in prepareFrame, since textures can only be released where the
     * context is current.
     */
    private var resetRequested = false
    private var backgroundDirty = true
    private var width = 0
    private var height = 0
    private val projection = FloatArray(16)
    private val model = FloatArray(16)
    private val mvp = FloatArray(16)

    /** Drops the current elements and re-uploads the background on the next frame. */
    fun reset() {
        // pendingElements is left as it is, so layers queued there still get textures after the
        // reset.
        synchronized(entries) {
            resetRequested = true
            backgroundDirty = true
            spawnQueue.clear()
            elementsReady = false
        }
    }

    fun spawnElement(element: ParallaxLayer) {
        // Gives the layer a body on the next frame; its texture comes separately through
        // pendingElements, and it is drawn only once it has both.
        synchronized(entries) { spawnQueue.add(element) }
    }

    /** Sensor listener: x points right and y up, screen y points down, so x is mirrored. */
    fun impulse(x: Float, y: Float) {
        synchronized(entries) {
            gravity.set(-x, y)
            world?.gravity = gravity
        }
    }

    fun releaseBuffers() {
        if (buffers[0] != 0) {
            GLES20.glDeleteBuffers(1, buffers, 0)
            buffers[0] = 0
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // A new GL context: every texture and buffer of the old one is gone.
        program = GlProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        overlayProgram = GlProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        pool = ResourcePool()
        // Unit quad centred on the origin, four floats per vertex (x, y, u, v) drawn as a strip;
        // scaling the model by a pixel size gives an image of that size.
        val quad = floatArrayOf(
            -0.5f, -0.5f, 0f, 0f,
            0.5f, -0.5f, 1f, 0f,
            -0.5f, 0.5f, 0f, 1f,
            0.5f, 0.5f, 1f, 1f
        )
        // 16 floats of 4 bytes make a 64-byte direct buffer in native order, the form glBufferData
        // reads outside the Java heap.
        val data = ByteBuffer.allocateDirect(quad.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        data.put(quad).position(0)
        GLES20.glGenBuffers(1, buffers, 0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0])
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, quad.size * 4, data, GLES20.GL_STATIC_DRAW)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        synchronized(entries) {
            // The old texture names belong to the lost context; zero plus backgroundDirty makes
            // prepareFrame upload the background again.
            textureId = 0
            backgroundDirty = true
            synchronized(pendingElements) {
                // Every layer that had a texture is queued for a new one; the contains check keeps
                // a layer from being listed twice.
                entries.keys.forEach { if (!pendingElements.contains(it)) pendingElements.add(it) }
            }
            entries.clear()
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        // Top 0 and bottom height put the origin top left with y downward, so body positions times
        // PPM map straight to pixels.
        Matrix.orthoM(projection, 0, 0f, width.toFloat(), height.toFloat(), 0f, -1f, 1f)
        synchronized(entries) {
            // An unchanged size, as when the surface is recreated at the same size, keeps the
            // world and its bodies.
            if (width != this.width || height != this.height) {
                this.width = width
                this.height = height
                // New bounds: rebuild the world and drop every element in again.
                bodies.forEach { spawnQueue.add(it.second) }
                bodies.clear()
                // The next frame with queued layers creates a world at the new size.
                world = null
            }
        }
    }

    override fun onDrawFrame(gl: GL10?) {
        synchronized(entries) {
            // Preparing and stepping share one lock hold, so reset, spawnElement and impulse land
            // between frames, never in the middle of one.
            prepareFrame()
            world?.step(1f / 60f, 8, 3)
        }
        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val bgProgram = program ?: return
        if (textureId != 0) {
            Matrix.setIdentityM(model, 0)
            // Centred and scaled to the surface: on 1080 by 1920 the quad's ±0.5 corners become
            // 0..1080 and 0..1920.
            Matrix.translateM(model, 0, width / 2f, height / 2f, 0f)
            Matrix.scaleM(model, 0, width.toFloat(), height.toFloat(), 1f)
            drawQuad(bgProgram, textureId)
        }
        val elementProgram = overlayProgram ?: return
        synchronized(entries) {
            for ((body, layer) in bodies) {
                val entry = entries[layer] ?: continue
                Matrix.setIdentityM(model, 0)
                // Metres to pixels, then the body's angle about the z axis.
                Matrix.translateM(model, 0, body.position.x * PPM, body.position.y * PPM, 0f)
                Matrix.rotateM(model, 0, Math.toDegrees(body.angle.toDouble()).toFloat(), 0f, 0f, 1f)
                Matrix.scaleM(model, 0, entry.width.toFloat(), entry.height.toFloat(), 1f)
                drawQuad(elementProgram, entry.textureId)
            }
        }
    }

    /** Applies a reset, uploads waiting textures and creates waiting bodies. Holds the lock. */
    private fun prepareFrame() {
        val texturePool = pool ?: return
        if (resetRequested) {
            resetRequested = false
            // Textures go back to the pool rather than being deleted.
            entries.values.forEach { if (it != null) texturePool.release(it) }
            entries.clear()
            bodies.clear()
            world = null
        }
        val bitmap = background
        // Uploaded once per dirty flag; a new background bitmap is only picked up after reset() or
        // a new GL context.
        if (backgroundLoaded && backgroundDirty && bitmap != null) {
            backgroundDirty = false
            if (textureId != 0) GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            textureId = ids[0]
        }
        synchronized(pendingElements) {
            for (layer in pendingElements) {
                // A layer that already has an entry keeps it, so a layer listed twice gets one
                // texture.
                if (entries[layer] == null) entries[layer] = texturePool.obtain(layer.bitmap)
            }
            pendingElements.clear()
        }
        // Without a size the queue is kept, so layers spawned before onSurfaceChanged fall in once
        // it arrives.
        if (width <= 0 || height <= 0 || spawnQueue.isEmpty()) return
        val currentWorld = world ?: createWorld()
        for (layer in spawnQueue) {
            bodies.add(createBody(currentWorld, layer) to layer)
        }
        spawnQueue.clear()
    }

    private fun createWorld(): World {
        val newWorld = World(gravity)
        val w = width / PPM
        val h = height / PPM
        val walls = newWorld.createBody(BodyDef())
        val corners = arrayOf(Vec2(0f, 0f), Vec2(w, 0f), Vec2(w, h), Vec2(0f, h))
        for (i in corners.indices) {
            val edge = EdgeShape()
            edge.set(corners[i], corners[(i + 1) % corners.size])
            walls.createFixture(edge, 0f)
        }
        world = newWorld
        return newWorld
    }

    /** Round bodies for the shape-1 elements (isGif), boxes for the rest. */
    private fun createBody(world: World, layer: ParallaxLayer): Body {
        // Body size follows the bitmap: 200 by 100 px gives half extents of 1.0 and 0.5 m.
        val halfW = layer.bitmap.width / 2f / PPM
        val halfH = layer.bitmap.height / 2f / PPM
        val w = width / PPM
        val h = height / PPM
        val def = BodyDef()
        def.type = BodyType.DYNAMIC
        // x inside the walls, y in the top half of the surface, as in the canvas scene.
        def.position.set(
            halfW + Random.nextFloat() * (w - 2 * halfW).coerceAtLeast(0f),
            halfH + Random.nextFloat() * (h / 2 - halfH).coerceAtLeast(0f)
        )
        def.angle = Random.nextFloat() * 6.28f
        val body = world.createBody(def)
        val fixture = FixtureDef()
        fixture.shape = if (layer.isGif) {
            CircleShape().apply { m_radius = minOf(halfW, halfH) }
        } else {
            PolygonShape().apply { setAsBox(halfW, halfH) }
        }
        fixture.density = layer.density
        fixture.friction = 0.4f
        fixture.restitution = 0.3f
        body.createFixture(fixture)
        return body
    }

    private fun drawQuad(glProgram: GlProgram, texture: Int) {
        glProgram.use()
        // mvp = projection × model: each vertex is scaled, rotated and moved in pixels, then
        // mapped to clip space.
        Matrix.multiplyMM(mvp, 0, projection, 0, model, 0)
        GLES20.glUniformMatrix4fv(glProgram.uniform("uMatrix"), 1, false, mvp, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLES20.glUniform1i(glProgram.uniform("uTexture"), 0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0])
        val position = glProgram.attribute("aPosition")
        val texCoord = glProgram.attribute("aTexCoord")
        GLES20.glEnableVertexAttribArray(position)
        // Stride of 16 bytes per vertex; position at byte 0, texture coordinates at byte 8.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, 0)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, 8)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    private companion object {
        /** Pixels per physics metre. */
        const val PPM = 100f
        const val GRAVITY = 9.8f

        const val VERTEX_SHADER = """
            uniform mat4 uMatrix;
            attribute vec2 aPosition;
            attribute vec2 aTexCoord;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = uMatrix * vec4(aPosition, 0.0, 1.0);
                vTexCoord = aTexCoord;
            }
        """
        const val FRAGMENT_SHADER = """
            precision mediump float;
            uniform sampler2D uTexture;
            varying vec2 vTexCoord;
            void main() {
                gl_FragColor = texture2D(uTexture, vTexCoord);
            }
        """
    }
}
