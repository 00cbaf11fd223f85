/*
 * Builds a modifier that, when enabled on API 33 or later, fills a 58 dp box with a randomly
 * chosen animated runtime shader that tints the ic_back bitmap passed in as the icon input.
 * Otherwise it returns a fixed padded 24 dp box. The shader, its brush and the bound bitmap are
 * created once and kept with remember, while an infinite transition supplies a time value. Each
 * draw pushes the current size and time into the shader's uniforms before filling the area with
 * the brush.
 */
package app.listpref

import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Shader
import android.os.Build
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlin.random.Random

fun Modifier.shaderBackground(enabled: Boolean): Modifier = composed {
    // Runtime shaders with setFloatUniform exist only from API 33, so older devices and the
    // disabled case both take the plain branch.
    if (enabled && Build.VERSION.SDK_INT >= 33) {
        val resources = LocalContext.current.resources
        // remember has no keys, so the random pick, the shader and the decoded bitmap stay fixed
        // for this composition instead of being re-rolled on recomposition.
        val shaderAndBrush = remember {
            ShaderPreparation.prepare()
            // One of four shader effects is picked at random
            val shader = RuntimeShaderFactory.create(
                when (Random.nextInt(4)) {
                    // Every source declares the same three uniforms, resolution, iconShader and
                    // iTime, which later code binds or sets by name, and each returns the icon's
                    // own alpha.
                    0 -> "uniform float2 resolution; \nuniform shader iconShader;\nuniform float iTime;\n\n\nhalf4 main(in float2 fragCoord) {\n    float2 uv = fragCoord / resolution.xy;\n\n    vec3 col = 0.5 + 0.5 * cos(iTime + uv.xyx + vec3(0, 2, 4));\n    vec4 icon = iconShader.eval(fragCoord);\n    vec3 finalColor = icon.rgb * col ;\n    return vec4(finalColor.r, finalColor.g, finalColor.b, icon.a);\n}"
                    1 -> "uniform float2 resolution; \nuniform shader iconShader;\nuniform float iTime;\n\n\nhalf4 main(in float2 fragCoord) {\n    float2 uv = fragCoord / resolution.xy;\n\n    vec3 col = 0.5 + 0.5 * cos(iTime + uv.xyx + vec3(4, 2, 0));\n    \n    float2 waveUv = fragCoord; \n    waveUv.x += sin((waveUv.y + iTime * 20) / 10) * 10 ;\n    vec4 icon = iconShader.eval(waveUv);\n    vec3 finalColor = icon.rgb * col ;\n    return vec4(finalColor.r, finalColor.g, finalColor.b, icon.a);\n}"
                    2 -> "uniform float2 resolution; \nuniform shader iconShader;\nuniform float iTime;\n\n\nhalf4 main(in float2 fragCoord) {\n    float2 uv = fragCoord / resolution.xy;\n\n    vec3 col = 0.5 + 0.5 * cos(iTime / 10 + uv.xyx + vec3(3, 3, 0));\n    float d = distance(fragCoord , resolution / 2.0) / 2;\n    vec2 offset = vec2(sin(d+iTime * 10),cos(d + iTime * 10));\n    vec4 icon = iconShader.eval(fragCoord + offset);\n    vec3 finalColor = icon.rgb * col ;\n    return vec4(finalColor.r, finalColor.g, finalColor.b, icon.a);\n}"
                    else -> "uniform float2 resolution; \nuniform shader iconShader;\nuniform float iTime;\n\nhalf4 main(in float2 fragCoord) { \n\n vec2 uv = ( fragCoord -.7 * resolution.xy ) / resolution.y;\n    uv.x += 1.5;  \n    uv.y += cos(uv.x * 15.0) * 0.15;\n    uv.y *= 1.5;\n    float r = 7.3;\n    float e = uv.x - iTime * 0.5;   \n    float t = e + abs(uv.y);   \n    float f = (1.0 + sin(uv.x * 3.0)) * 0.4 + 0.1;   \n    float d = f - abs(fract(t * r) - .5) * 2.;   \n    float s = smoothstep(0., .05 / max(d + .5, 0.), d + .1);    \n    vec4 col = vec4(sqrt(s));\n    vec3 col2 = 0.5 + 0.5 * cos(iTime + uv.xyx + vec3(0, 2, 4)); \n\n\n    vec4 icon = iconShader.eval(fragCoord);\n    vec3 finalColor = icon.rgb * mix(col2.rgb, vec3(1, 1, 1), col.r);\n    return vec4(finalColor.r, finalColor.g, finalColor.b, icon.a);\n}"
                }
            )
            val shaderBrush = ShaderBrush(shader)
            ShaderInputBinder.bindIcon(
                shader,
                BitmapShader(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.ic_back
                    ),
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
            )
            shader to shaderBrush
        }
        val infiniteTransition = rememberInfiniteTransition()
        // Animates from 0 to 10000 over 10,000,000 ms, so iTime rises by about one per second and
        // restarts at 0 after roughly 2.8 hours.
        val iTime by infiniteTransition.animateFloat(
            0f,
            10000f,
            infiniteRepeatable(keyframes { durationMillis = 10_000_000 })
        )
        drawBehind {
            // iTime is read inside the draw lambda, so animation frames invalidate only drawing,
            // and resolution is set on every draw so size changes are followed.
            val (shader, shaderBrush) = shaderAndBrush
            shader.setFloatUniform(
                "resolution",
                size.width,
                size.height
            )
            shader.setFloatUniform("iTime", iTime)
            drawRect(brush = shaderBrush)
        }.size(58.dp)
    } else {
        // Padding of 21+14 dp across and 17+17 dp down around a 24 dp box gives 59 by 58 dp, close
        // to the 58 dp shader box.
        Modifier
            .padding(start = 21.dp, top = 17.dp, end = 14.dp, bottom = 17.dp)
            .size(24.dp)
    }
}
