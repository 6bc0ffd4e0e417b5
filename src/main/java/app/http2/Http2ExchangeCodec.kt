/*
 * Runs one HTTP exchange over a single stream of a shared HTTP/2 connection. writeRequestHeaders
 * must run first: it turns the request into pseudo-headers plus filtered lowercase headers, opens
 * the stream and sets its timeouts. The request body sink, response headers, body source and
 * trailers all dereference that stream afterwards. Response header blocks become a
 * Response.Builder whose status comes from ":status". The stream and the cancel flag are volatile,
 * so cancel from another thread either closes an open stream or makes a pending
 * writeRequestHeaders close it and throw.
 */
package app.http2

import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor.Chain
import okhttp3.internal.http.ExchangeCodec
import okhttp3.internal.http.RequestLine
import okhttp3.internal.http.StatusLine
import okhttp3.internal.http.promisesBody
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okio.Sink
import okio.Source
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.addHeaderLenient
import okhttp3.internal.headersContentLength
import okhttp3.internal.immutableListOf

import java.io.IOException
import java.net.ProtocolException
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Encode requests and responses using HTTP/2 frames. */
class Http2ExchangeCodec(
  client: OkHttpClient,
  override val connection: RealConnection,
  private val chain: Chain,
  private val http2Connection: Http2Connection
) : ExchangeCodec {
  /**
   * Null until writeRequestHeaders opens the stream, and set at most once because later calls
   * return early.
   */
  @Volatile
  private var stream: Http2Stream? = null
  /**
   * Checked right after newStream, so a cancel that ran while the stream was still null still
   * closes the new stream.
   */
  @Volatile
  private var canceled = false

  /**
   * Responses are labelled H2_PRIOR_KNOWLEDGE when the client lists it, otherwise HTTP_2.
   */
  private val protocol = if (Protocol.H2_PRIOR_KNOWLEDGE in client.protocols) {
    Protocol.H2_PRIOR_KNOWLEDGE
  } else {
    Protocol.HTTP_2
  }

  override fun writeRequestHeaders(request: Request) {
    // Repeated calls do nothing, so one exchange never opens a second stream.
    if (stream != null) {
      return
    }

    // Passed to newStream so the stream knows whether request body data will follow the headers.
    val hasRequestBody = request.body != null
    val requestHeaders = buildRequestHeaders(request)
    stream = http2Connection.newStream(requestHeaders, hasRequestBody)
    if (canceled) {
      stream!!.closeLater(ErrorCode.CANCEL)
      throw IOException("Canceled")
    }
    /**
     *
     * 设置读写超时时间
     *
     */
    stream!!.readTimeout().timeout(chain.readTimeoutMillis().toLong(), TimeUnit.MILLISECONDS)
    // Reached only when not canceled; both limits come from the chain in milliseconds and apply to
    // this stream alone.
    stream!!.writeTimeout().timeout(chain.writeTimeoutMillis().toLong(), TimeUnit.MILLISECONDS)
  }

  override fun finishRequest() {
    // Closing the sink ends the request side of the stream; without an earlier writeRequestHeaders
    // the stream!! throws.
    stream!!.getSink().close()
  }

  /**
   *
   * 创建请求实体
   *
   */
  override fun createRequestBody(request: Request, contentLength: Long): Sink = stream!!.getSink()

  /**
   *
   * 读取 长度
   *
   */
  override fun reportedContentLength(response: Response): Long =
    if (!response.promisesBody()) 0L else response.headersContentLength()

  /**
   * The body is read straight from the stream; framing and length come from the stream, not from
   * headers.
   */
  override fun openResponseBodySource(response: Response): Source = stream!!.getSource()

  override fun readResponseHeaders(expectContinue: Boolean): Response.Builder? {
    val headers = stream!!.takeHeaders()
    // For an expect-continue request, an interim ":status" of 100 returns null so the caller can
    // send the body and read headers again.
    val responseBuilder = parseResponseHeaders(headers, protocol)
    // 100 Continue
    return if (expectContinue && headers[":status"] == "100") null else responseBuilder
  }

  override fun trailers(): Headers = stream!!.trailers()

  override fun cancel() {
    // The flag is set before the stream is read so the race with writeRequestHeaders is covered
    // from both sides.
    canceled = true
    stream?.closeLater(ErrorCode.CANCEL)
  }

  override fun flushRequest() {
    // Flushes the whole shared connection, not only this stream.
    http2Connection.flush()
  }

  companion object {
    /**
     * Connection-specific names not allowed in HTTP/2, plus the pseudo-headers that
     * buildRequestHeaders writes itself.
     */
    private val SKIPPED_REQUEST_HEADERS = immutableListOf(
        "connection",
        "host",
        "keep-alive",
        "proxy-connection",
        "te",
        "transfer-encoding",
        "encoding",
        "upgrade",
        ":method",
        ":path",
        ":scheme",
        ":authority")
    /**
     * Same names without pseudo-headers; ":status" is handled separately by parseResponseHeaders.
     */
    private val SKIPPED_RESPONSE_HEADERS = immutableListOf(
        "connection",
        "host",
        "keep-alive",
        "proxy-connection",
        "te",
        "transfer-encoding",
        "encoding",
        "upgrade")

    /**
     *
     * 构建请求头部，都是成对出现的
     *
     */
    fun buildRequestHeaders(request: Request): List<Header> {
      val headers = request.headers
      // Four extra slots for the pseudo-headers added before the regular headers.
      val result = ArrayList<Header>(headers.size + 4)
      result.add(Header(Header.TARGET_METHOD, request.method))
      result.add(Header(Header.TARGET_PATH, RequestLine.requestPath(request.url)))
      request.header("Host")?.let {
        result.add(Header(Header.TARGET_AUTHORITY, it)) // Optional.
      }
      result.add(Header(Header.TARGET_SCHEME, request.url.scheme))

      for (i in 0 until headers.size) {
        // Locale.US keeps lowercasing independent of the device locale.
        val name = headers.name(i).lowercase(Locale.US)
        // Example: "TE: trailers" is kept as "te: trailers", while "TE: gzip" and "Connection:
        // close" are dropped.
        if (name !in SKIPPED_REQUEST_HEADERS ||
          name == "te" && headers.value(i) == "trailers") {
          result.add(Header(name, headers.value(i)))
        }
      }
      return result
    }

    fun parseResponseHeaders(headerBlock: Headers, protocol: Protocol): Response.Builder {
      var statusLine: StatusLine? = null
      val headersBuilder = Headers.Builder()
      for (i in 0 until headerBlock.size) {
        val name = headerBlock.name(i)
        val value = headerBlock.value(i)
        if (name == ":status") {
          // Reuses the HTTP/1 status-line parser, so ":status" "404" becomes code 404 with an
          // empty message.
          statusLine = StatusLine.parse("HTTP/1.1 $value")
        } else if (name !in SKIPPED_RESPONSE_HEADERS) {
          addHeaderLenient(headersBuilder, name, value)
        }
      }

      // A block without ":status" is rejected; if it repeats, the last value wins.
      if (statusLine == null) {
        throw ProtocolException("Expected ':status' header not present")
      }

      // The request is not set here; the caller attaches it.
      return Response.Builder()
          .protocol(protocol)
          .code(statusLine.code)
          .message(statusLine.message)
          .headers(headersBuilder.build())
    }
  }
}
