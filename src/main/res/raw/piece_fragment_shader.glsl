// Pieces: the texel tinted by the vertex colour (its alpha fades fixed pieces).
precision mediump float;
uniform sampler2D u_Texture;
uniform vec2 u_Resolution;
varying vec4 v_Color;
varying vec2 v_TexCoordinate;

void main() {
    gl_FragColor = texture2D(u_Texture, v_TexCoordinate) * v_Color;
}
