/*
 * Draws a textured quad with OpenGL ES 2.0 as one render pass. The constructor copies static quad
 * vertex data into a native-order direct buffer. start compiles and links both shaders, finds the
 * matrix uniform and two attributes, uploads the buffer to a VBO and sets the attribute pointers.
 * setVertices draws using what start left bound, and stop unbinds and deletes the GL objects.
 * Calls must run start, then any number of setVertices, then stop, with a current GL context.
 */
package unnamed;

import static android.opengl.GLES20.*;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Objects;

public final class TextureShaderProgram implements RenderPass {
   public final String name;
   public final ShaderSources shaderSources;

   public int vertexShaderId;
   public int fragmentShaderId;
   public int programId;

   public int textureMatrixLocation;
   public int vertexCoordinatesLocation;
   public int textureCoordinatesLocation;

   public final int[] vboIds = new int[1];

   public final FloatBuffer vertexBuffer;
   public final int bufferSize;

   public final int vertexStride;
   public final int textureOffset;
   public final int vertexCount;

   public TextureShaderProgram(ProgramConfig config) {
      VertexSource vertexSource = config.vertexSource;

      name = config.name;

      // Throws ClassCastException if the source is not a QuadVertexSource, or NullPointerException
      // if it is null.
      Objects.requireNonNull((QuadVertexSource) vertexSource);
      float[] vertexData = QuadVertexSource.vertexData;

      // 80 bytes hold 20 floats, four vertices of five floats; the position is reset to 0 so
      // glBufferData reads from the start.
      vertexBuffer = ByteBuffer.allocateDirect(80).order(ByteOrder.nativeOrder()).asFloatBuffer();
      vertexBuffer.put(vertexData);
      ((Buffer) vertexBuffer).position(0);

      bufferSize = vertexBuffer.capacity()* 4;
      // 5 floats per vertex: 3 position, then 2 texture coordinates at byte 12
      vertexStride = 20;
      textureOffset = 12;
      vertexCount = QuadVertexSource.vertexCount;

      shaderSources = config.shaderSources;
   }

   @Override
   public void start() {
      vertexShaderId = compileShader(GL_VERTEX_SHADER, shaderSources.vertexShaderSource);
      fragmentShaderId = compileShader(GL_FRAGMENT_SHADER, shaderSources.fragmentShaderSource);

      programId = glCreateProgram();

      // glCreateProgram returns 0 on failure, which glIsProgram rejects.
      if (!glIsProgram(programId)) {
         throw new RuntimeException("Could not create program.");
      }
      glAttachShader(programId, vertexShaderId);
      glAttachShader(programId, fragmentShaderId);
      GlUtils.checkGlError();

      glLinkProgram(programId);

      int[] linkResult = new int[1];
      glGetProgramiv(programId, GL_LINK_STATUS, linkResult, 0);

      // On a failed link the program is deleted and the driver's info log goes into the exception
      // message.
      if (linkResult[0] != GL_TRUE) {
         String logContents = glGetProgramInfoLog(programId);
         glDeleteProgram(programId);

         throw new RuntimeException(StringUtils2.concat("Could not link program:\n", logContents));
      }

      // The program must be current before the setup below and before setVertices sets its
      // uniform.
      glUseProgram(programId);
      GlUtils.checkGlError();

      textureMatrixLocation = glGetUniformLocation(programId, "uTextureMatrix");
      vertexCoordinatesLocation = glGetAttribLocation(programId, "aVertexCoordinates");
      textureCoordinatesLocation = glGetAttribLocation(programId, "aTextureCoordinates");

      GlUtils.checkLocation(textureMatrixLocation);
      GlUtils.checkLocation(vertexCoordinatesLocation);
      GlUtils.checkLocation(textureCoordinatesLocation);

      glGenBuffers(vboIds.length, vboIds, 0);
      GlUtils.checkGlError();
      // With a buffer bound, the last argument of glVertexAttribPointer is a byte offset into that
      // VBO (0 and 12 here), so binding must come first.
      glBindBuffer(GL_ARRAY_BUFFER, vboIds[0]);
      glBufferData(GL_ARRAY_BUFFER, bufferSize, vertexBuffer, GL_STATIC_DRAW);
      GlUtils.checkGlError();

      glEnableVertexAttribArray(vertexCoordinatesLocation);
      glEnableVertexAttribArray(textureCoordinatesLocation);
      GlUtils.checkGlError();

      glVertexAttribPointer(
         vertexCoordinatesLocation, 3,
         GL_FLOAT, false,
         vertexStride,
         0
      );

      glVertexAttribPointer(
         textureCoordinatesLocation, 2,
         GL_FLOAT, false,
         vertexStride,
         textureOffset
      );
      GlUtils.checkGlError();
   }

   @Override
   public void setVertices(float[] mViewProjection) {
      // Takes a 16-float column-major matrix and draws the vertices as one triangle strip.
      glUniformMatrix4fv(textureMatrixLocation, 1, false, mViewProjection, 0);
      glDrawArrays(GL_TRIANGLE_STRIP, 0, vertexCount);
      GlUtils.checkGlError();
   }

   @Override
   public void stop() {
      glDisableVertexAttribArray(vertexCoordinatesLocation);
      glDisableVertexAttribArray(textureCoordinatesLocation);
      glBindBuffer(GL_ARRAY_BUFFER, 0);
      glUseProgram(0);
      GlUtils.checkGlError();

      // The ids are stale afterwards, so start must run again before another draw.
      glDeleteBuffers(vboIds.length, vboIds, 0);
      glDeleteShader(vertexShaderId);
      glDeleteShader(fragmentShaderId);
      glDeleteProgram(programId);
      GlUtils.checkGlError();
   }

   public int compileShader(int type, String source) {
      final int shaderId = glCreateShader(type);
      GlUtils.checkGlError();
      glShaderSource(shaderId, source);
      glCompileShader(shaderId);

      final int[] result = new int[1];
      glGetShaderiv(shaderId, GL_COMPILE_STATUS, result, 0);
      // The shader is deleted before throwing, so callers get no id to clean up.
      if (result[0] != GL_TRUE) {
         final String logContents = glGetShaderInfoLog(shaderId);
         glDeleteShader(shaderId);
         throw new RuntimeException("Could not compile shader with type " + type + ":\n" + logContents);
      }

      return shaderId;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof TextureShaderProgram)) {
         return false;
      }
      final TextureShaderProgram p = (TextureShaderProgram) o;
      // Equality rests on the name alone, compared case-insensitively; shaders and GL ids are
      // ignored.
      return this.name.equalsIgnoreCase(p.name);
   }

   @Override
   public int hashCode() {
      // Case-folded per character, so names equal under equalsIgnoreCase hash alike.
      int h = 0;
      if (name != null) {
         for (int i = 0; i < name.length(); i++) {
            // Example: "Ab" and "aB" both fold to 'a' (97) then 'b' (98), giving 31*97+98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
         }
      }
      return h;
   }

   @Override
   public String name() {
      return name;
   }

}
