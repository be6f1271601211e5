#version 150

// VHS grade: tear pull twist, tracking wobble, chroma bleed, bloom, tint and saturation,
// scanlines, tape noise and the white flash on arrival.
uniform sampler2D DiffuseSampler;

uniform vec2 InSize;
uniform float GameTime;
uniform float Strength;
uniform float TearPull;
uniform float Arrive;
uniform vec3 Tint;
uniform float Saturation;
uniform float BloomAmount;

in vec2 texCoord;

out vec4 fragColor;

float hash(float n) {
    return fract(sin(n) * 43758.5453);
}

void main() {
    vec2 c = texCoord - 0.5;
    float twist = TearPull * 2.5 * (1.0 - smoothstep(0.0, 0.7, length(c)));
    c = mat2(cos(twist), -sin(twist), sin(twist), cos(twist)) * c * (1.0 - TearPull * 0.35);
    vec2 uv = c + 0.5;

    float row = floor(uv.y * InSize.y * 0.5);
    uv.x += (hash(row + floor(GameTime * 24.0)) - 0.5) * 0.004 * Strength;

    float shift = (0.0015 + 0.004 * TearPull) * Strength;
    vec3 col = vec3(texture(DiffuseSampler, uv + vec2(shift, 0.0)).r,
                    texture(DiffuseSampler, uv).g,
                    texture(DiffuseSampler, uv - vec2(shift, 0.0)).b);

    vec3 glow = vec3(0.0);
    for (int i = -2; i <= 2; i++)
        for (int j = -2; j <= 2; j++)
            glow += max(texture(DiffuseSampler, uv + vec2(i, j) * 3.0 / InSize).rgb - 0.6, 0.0);
    col += glow / 25.0 * BloomAmount * 2.0;

    float luma = dot(col, vec3(0.299, 0.587, 0.114));
    col = mix(col, mix(vec3(luma), col, Saturation) * Tint, clamp(Strength, 0.0, 1.0));

    col *= mix(1.0, 0.92 + 0.08 * sin(uv.y * InSize.y * 3.14159), Strength);
    col += (hash(dot(uv, vec2(91.7, 13.1)) + GameTime) - 0.5) * 0.04 * Strength;

    col = mix(col, vec3(1.0), Arrive * 0.8);
    fragColor = vec4(col, 1.0);
}
