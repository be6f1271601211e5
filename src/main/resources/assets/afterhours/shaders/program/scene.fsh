#version 150

// Scene pass: contact shadow, floor reflections, caustics, clouds, sun glow, haze and a soft
// distance blur, all from the colour and depth of the drawn level.
uniform sampler2D DiffuseSampler;
uniform sampler2D DiffuseDepthSampler;

uniform vec2 InSize;
uniform mat4 CamProj;
uniform mat4 CamProjInv;
uniform mat4 CamView;
uniform vec3 CamPos;
uniform float GameTime;
uniform float Reflect;
uniform float WaterY;
uniform float CausticY;
uniform float Wet;
uniform float AOStrength;
uniform float Fancy;
uniform float Clouds;
uniform vec3 SunDir;
uniform float DayLight;
uniform float Haze;
uniform float Focus;
uniform vec3 Ambient;

in vec2 texCoord;

out vec4 fragColor;

vec3 viewPos(vec2 uv) {
    float depth = texture(DiffuseDepthSampler, uv).r;
    vec4 p = CamProjInv * vec4(vec3(uv, depth) * 2.0 - 1.0, 1.0);
    return p.xyz / p.w;
}

vec2 toScreen(vec3 view) {
    vec4 p = CamProj * vec4(view, 1.0);
    return p.xy / p.w * 0.5 + 0.5;
}

float hash(vec2 p) {
    return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
}

float noise(vec2 p) {
    vec2 i = floor(p), f = fract(p);
    f = f * f * (3.0 - 2.0 * f);
    return mix(mix(hash(i), hash(i + vec2(1.0, 0.0)), f.x),
               mix(hash(i + vec2(0.0, 1.0)), hash(i + vec2(1.0, 1.0)), f.x), f.y);
}

void main() {
    vec3 color = texture(DiffuseSampler, texCoord).rgb;
    bool sky = texture(DiffuseDepthSampler, texCoord).r >= 1.0;
    vec3 view = viewPos(texCoord);
    mat4 toWorld = inverse(CamView);
    vec3 dir = normalize((toWorld * vec4(view, 0.0)).xyz);
    vec3 world = (toWorld * vec4(view, 1.0)).xyz + CamPos;
    float dist = length(view);
    vec2 px = 1.0 / InSize;

    if (!sky && Fancy > 0.5) {
        // Contact shadow: darker where close neighbours stand in front.
        float occ = 0.0;
        for (int i = 0; i < 4; i++) {
            vec2 o = vec2(i == 0 ? 3.0 : i == 1 ? -3.0 : 0.0, i == 2 ? 3.0 : i == 3 ? -3.0 : 0.0) * px;
            occ += clamp((dist - length(viewPos(texCoord + o))) * 0.5, 0.0, 1.0);
        }
        color *= 1.0 - AOStrength * 0.3 * occ * 0.25;

        // Floor reflection: mirror the picture along the up axis, stronger on wet floors.
        vec3 normal = normalize(cross(dFdx(world), dFdy(world)));
        float strength = clamp(Reflect + Wet * 0.3, 0.0, 1.0);
        if (strength > 0.0 && abs(normal.y) > 0.9 && world.y < CamPos.y) {
            vec3 up = (CamView * vec4(0.0, 1.0, 0.0, 0.0)).xyz;
            vec2 uv = toScreen(view + reflect(normalize(view), up) * min(dist, 8.0));
            if (all(greaterThan(uv, vec2(0.0))) && all(lessThan(uv, vec2(1.0))))
                color = mix(color, texture(DiffuseSampler, uv).rgb, strength * 0.5);
        }
    }

    if (!sky && world.y <= CausticY) {
        float c = sin(world.x * 2.1 + GameTime * 1.7) * sin(world.z * 1.9 - GameTime * 1.3);
        color += vec3(0.05, 0.08, 0.09) * max(c, 0.0);
    }
    if (!sky && world.y < WaterY) color = mix(color, vec3(0.2, 0.45, 0.55), 0.15);

    if (sky) {
        color += vec3(1.0, 0.85, 0.6) * pow(max(dot(dir, normalize(SunDir)), 0.0), 24.0) * DayLight * 0.25;
        if (Clouds > 0.5 && dir.y > 0.02) {
            vec2 p = dir.xz / dir.y * 2.0 + vec2(GameTime * 0.01, 0.0);
            float cloud = smoothstep(0.45, 0.8, noise(p) * 0.6 + noise(p * 2.7) * 0.4) * smoothstep(0.02, 0.2, dir.y);
            color = mix(color, vec3(0.35 + 0.6 * DayLight), cloud * 0.7);
        }
    } else {
        // Enclosed zones read their own light colour; haze thickens with distance.
        color *= mix(vec3(1.0), 0.75 + 0.25 * Ambient, 0.5);
        color = mix(color, Ambient, 1.0 - exp(-dist * Haze));
        if (Focus > 0.5) {
            vec3 blur = vec3(0.0);
            float r = 2.0;
            for (int i = 0; i < 4; i++) {
                vec2 o = vec2(i < 2 ? r : -r, (i == 0 || i == 2) ? r : -r) * px;
                blur += texture(DiffuseSampler, texCoord + o).rgb;
            }
            color = mix(color, blur * 0.25, smoothstep(24.0, 96.0, dist) * 0.6);
        }
    }
    fragColor = vec4(color, 1.0);
}
