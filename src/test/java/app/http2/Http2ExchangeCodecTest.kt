/*
 * Exercises OkHttp's Http2ExchangeCodec directly, below the call machinery, against a
 * MockWebServer speaking HTTP/2 with prior knowledge over plain TCP. codec builds the connection
 * objects by hand around a raw socket. The exchange test drives the codec in the order a real
 * exchange needs: request headers, body, finish, response headers, body and only then trailers.
 * Two tests call the static header conversions on their own.
 */
package app.http2

import java.io.IOException
import java.net.InetSocketAddress
import java.net.ProtocolException
import java.net.Proxy
import java.net.Socket
import java.util.concurrent.TimeUnit.SECONDS
import okhttp3.*
import okhttp3.Headers.Companion.headersOf
import okhttp3.Protocol.H2_PRIOR_KNOWLEDGE
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.addHeaderLenient
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.*
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http2.Http2Connection
import okhttp3.mockwebserver.*
import okio.buffer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test

class Http2ExchangeCodecTest {
  /**
   * Prior knowledge skips TLS and upgrade negotiation, so a plain socket can carry HTTP/2 frames.
   */
  private val server = MockWebServer().apply { protocols = listOf(H2_PRIOR_KNOWLEDGE) }
  private val client = OkHttpClient.Builder().protocols(listOf(H2_PRIOR_KNOWLEDGE)).build()

  @After fun tearDown() = server.shutdown()

  private fun codec(req: Request): Http2ExchangeCodec {
    val s = Socket(server.hostName, server.port)
    // true marks the client side; start sends the connection preface and settings before any
    // stream opens.
    val h2 = Http2Connection.Builder(true, TaskRunner.INSTANCE).socket(s).build()
    h2.start()
    val c = client
    // The null TLS arguments and null proxy make this a cleartext, direct address that matches the
    // prior-knowledge server.
    val a = Address(server.hostName, server.port, c.dns, c.socketFactory, null, null, null,
      c.proxyAuthenticator, null, c.protocols, c.connectionSpecs, c.proxySelector)
    val rc = RealConnection(RealConnectionPool(TaskRunner.INSTANCE, 1, 1, SECONDS),
      Route(a, Proxy.NO_PROXY, s.remoteSocketAddress as InetSocketAddress))
    // Interceptor index 0, no exchange, connect timeout 0, and read and write timeouts of 5000 ms.
    val chain = RealInterceptorChain(RealCall(c, req, false), listOf(), 0, null, req, 0, 5000, 5000)
    return Http2ExchangeCodec(c, rc, chain, h2)
  }

  /**
   * Sets Host and Connection so the tests can see Host turn into :authority and Connection get
   * dropped.
   */
  private fun req(method: String = "GET", body: RequestBody? = null) = Request.Builder()
    .url(server.url("/p?q=1")).header("Host", "h:1").header("Connection", "close").header("X", "y")
    .method(method, body).build()

  @Test fun exchangeOverHttp2() {
    server.enqueue(MockResponse().setResponseCode(201).addHeader("A", "b").setBody("hi").setTrailers(headersOf("t", "v")))
    val req = req("POST", "abc".toRequestBody())
    val c = codec(req)
    c.writeRequestHeaders(req)
    // The declared length 3 matches "abc"; the buffered sink must be flushed for the bytes to
    // reach the stream.
    c.createRequestBody(req, 3).buffer().writeUtf8("abc").flush()
    c.finishRequest()
    // false means no 100-continue is expected, so the final headers are read; the request is
    // attached to build a Response.
    val res = c.readResponseHeaders(false)!!.request(req).build()
    val rec = server.takeRequest(5, SECONDS)!!
    // MockWebServer reports the HTTP/2 request in HTTP/1.1 form, so this line checks the method
    // and the path with its query.
    assertEquals("POST /p?q=1 HTTP/1.1", rec.requestLine)
    assertEquals("h:1", rec.getHeader(":authority"))
    assertEquals("y", rec.getHeader("x"))
    assertNull(rec.getHeader("connection"))
    assertEquals("abc", rec.body.readUtf8())
    assertEquals(201, res.code)
    assertEquals(H2_PRIOR_KNOWLEDGE, res.protocol)
    assertEquals("b", res.header("a"))
    // 2 is the length of "hi", taken from the response headers before any body is read.
    assertEquals(2L, c.reportedContentLength(res))
    assertEquals("hi", c.openResponseBodySource(res).buffer().readUtf8())
    // Trailers are complete only after the body has been read to its end, so this check must come
    // last.
    assertEquals(headersOf("t", "v"), c.trailers())
  }

  @Test fun requestHeaderRules() {
    fun build(vararg h: String) = Http2ExchangeCodec.buildRequestHeaders(
      Request.Builder().url("http://a/b").headers(headersOf(*h)).build()).joinToString()
    // Pseudo-headers come first. :path comes from the URL, so the supplied :path /z is dropped,
    // and Host becomes :authority. Connection-specific headers are removed, te survives only with
    // the value trailers, and names are lowercased.
    assertEquals(":method: GET, :path: /b, :authority: h, :scheme: http, te: trailers, x: 1",
      build("Host", "h", "Connection", "c", "Keep-Alive", "k", "Proxy-Connection", "p", "TE", "trailers",
        "Transfer-Encoding", "t", "Encoding", "e", "Upgrade", "u", ":path", "/z", "X", "1"))
    // te with any other value is dropped, and without Host there is no :authority.
    assertEquals(":method: GET, :path: /b, :scheme: http", build("te", "gzip"))
  }

  @Test fun responseHeaderRules() {
    assertThrows(ProtocolException::class.java) {
      // A header block without :status is a protocol error.
      Http2ExchangeCodec.parseResponseHeaders(headersOf("a", "b"), Protocol.HTTP_2)
    }
    val block = Headers.Builder().add(":status", "404 Nope").add("connection", "c").add("keep-alive", "k")
      .add("proxy-connection", "p").add("te", "t").add("transfer-encoding", "t").add("encoding", "e")
      .add("upgrade", "u").add("host", "h").add("a", "b")
    // addHeaderLenient accepts the name "x y", which normal header validation would reject.
    val res = Http2ExchangeCodec.parseResponseHeaders(addHeaderLenient(block, "x y", "1").build(), Protocol.HTTP_2)
      .request(Request.Builder().url("http://a/").build()).build()
    assertEquals(404, res.code)
    assertEquals("Nope", res.message)
    // The status 404 Nope splits into a code and a message; connection-specific headers and host
    // are dropped, leaving a and x y in their order.
    assertEquals(listOf("a", "x y"), res.headers.names().toList())
  }

  @Test fun cancelBeforeWriteRequestHeaders() {
    val req = req()
    val c = codec(req)
    // Cancelling before any stream exists makes the first write fail with the message Canceled.
    c.cancel()
    assertEquals("Canceled", assertThrows(IOException::class.java) { c.writeRequestHeaders(req) }.message)
  }
}
