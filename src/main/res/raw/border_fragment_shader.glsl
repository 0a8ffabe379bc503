// Borders and shadows: the texture's alpha in the vertex colour.
precision mediump float;
uniform sampler2D u_Texture;
varying vec4 v_Color;
varying vec2 v_TexCoordinate;

void main() {
    gl_FragColor = vec4(v_Color.rgb, v_Color.a * texture2D(u_Texture, v_TexCoordinate).a);
}
