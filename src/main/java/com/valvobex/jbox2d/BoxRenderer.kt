/*
 * Runs the canvas gravity scene. resize() and setElements() each store their input and rebuild the
 * whole world, random starting places included, while draw() advances it by one 1/60 s step per
 * call when running, then paints the background colour, the stretched background and each element
 * at its body. onGravityChanged updates the live world and a kept Vec2, which a rebuilt world
 * starts from.
 */
package com.valvobex.jbox2d

import android.graphics.Canvas
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.EdgeShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World
import kotlin.random.Random

/**
 * The canvas gravity scene: a jbox2d world walled in by the view bounds, one body per element
 * (bodies[i] belongs to elements[i]), with gravity taken from the sensor.
 */
class BoxRenderer(val gravitySensor: GravitySensor?) {
    /**
     * Gates only the physics step; draw() still paints, so a stopped scene shows its bodies frozen
     * in place.
     */
    var running = false
    var world: World? = null
    /**
     * Keyed by element index; insertion order makes draw() paint elements in list order, later
     * ones on top.
     */
    val bodies = LinkedHashMap<Int, Body?>()
    var elements: List<DrawableElement>? = null
    private var background: android.graphics.drawable.Drawable? = null
    private var bgColor = 0
    private var width = 0
    private var height = 0
    private val gravity = Vec2(0f, GRAVITY)

    fun resize(width: Int, height: Int) {
        // An unchanged size keeps the world, so a relayout does not throw every element back in.
        if (width == this.width && height == this.height) return
        this.width = width
        this.height = height
        buildWorld()
    }

    fun setElements(bgColor: Int, background: android.graphics.drawable.Drawable?, elements: List<DrawableElement>) {
        this.bgColor = bgColor
        this.background = background
        this.elements = elements
        buildWorld()
    }

    /** Sensor x points right and y up; screen y points down, so x is mirrored. */
    fun onGravityChanged(x: Float, y: Float) {
        gravity.set(-x, y)
        world?.gravity = gravity
    }

    private fun buildWorld() {
        val list = elements ?: return
        // A rebuild waits until both an element list and a non-zero size are known; whichever
        // arrives last triggers it.
        if (width <= 0 || height <= 0) return
        // Bodies of the old world are destroyed in it before the map is cleared and the world
        // replaced.
        world?.let { old -> bodies.values.forEach { if (it != null) old.destroyBody(it) } }
        bodies.clear()
        val newWorld = World(gravity)
        // Physics units: at PPM 100 a 1080 by 1920 pixel view is a 10.8 by 19.2 m box.
        val w = width / PPM
        val h = height / PPM
        val walls = newWorld.createBody(BodyDef())
        val corners = arrayOf(Vec2(0f, 0f), Vec2(w, 0f), Vec2(w, h), Vec2(0f, h))
        for (i in corners.indices) {
            val edge = EdgeShape()
            // (i + 1) % 4 joins the last corner back to the first, closing the box.
            edge.set(corners[i], corners[(i + 1) % corners.size])
            walls.createFixture(edge, 0f)
        }
        list.forEachIndexed { index, element ->
            val halfW = element.drawable.intrinsicWidth.coerceAtLeast(1) / 2f / PPM
            val halfH = element.drawable.intrinsicHeight.coerceAtLeast(1) / 2f / PPM
            val def = BodyDef()
            def.type = BodyType.DYNAMIC
            // x lands inside the walls and y in the top half: with w 10.8, h 19.2 and half extents
            // 1.08, x is in [1.08, 9.72) and y in [1.08, 9.6).
            def.position.set(
                halfW + Random.nextFloat() * (w - 2 * halfW).coerceAtLeast(0f),
                halfH + Random.nextFloat() * (h / 2 - halfH).coerceAtLeast(0f)
            )
            def.angle = Random.nextFloat() * 6.28f
            val body = newWorld.createBody(def)
            val fixture = FixtureDef()
            fixture.shape = if (element.circle) {
                CircleShape().apply { m_radius = minOf(halfW, halfH) }
            } else {
                PolygonShape().apply { setAsBox(halfW, halfH) }
            }
            fixture.density = element.density
            fixture.friction = 0.4f
            fixture.restitution = 0.3f
            body.createFixture(fixture)
            bodies[index] = body
        }
        world = newWorld
    }

    /** Steps the world while running, then draws the background and every element at its body. */
    fun draw(canvas: Canvas) {
        val currentWorld = world
        if (running && currentWorld != null) {
            // A fixed 1/60 s step with 8 velocity and 3 position iterations, whatever the real
            // time between frames.
            currentWorld.step(1f / 60f, 8, 3)
        }
        canvas.drawColor(bgColor)
        background?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
        val list = elements ?: return
        for ((index, body) in bodies) {
            val element = list.getOrNull(index) ?: continue
            if (body == null) continue
            val drawable = element.drawable
            // Bounds centred on the origin, so the rotation above turns the image about its
            // centre.
            val halfW = drawable.intrinsicWidth / 2
            val halfH = drawable.intrinsicHeight / 2
            canvas.save()
            canvas.translate(body.position.x * PPM, body.position.y * PPM)
            canvas.rotate(Math.toDegrees(body.angle.toDouble()).toFloat())
            drawable.setBounds(-halfW, -halfH, halfW, halfH)
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    companion object {
        /** Pixels per physics metre. */
        const val PPM = 100f
        /**
         * In m/s², pointing down because screen y grows downward.
         */
        const val GRAVITY = 9.8f
    }
}
