/*
 * Turns the raw body into a Response on the UI thread and calls the callback exactly once. A null
 * body or a parse error is replaced by a failure response.
 */
package app.network

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alibaba.fastjson.parser.ParserConfig
import com.ellerex.android.model.Response

class PostResponseTask(
    val body: String?,
    val callback: (Response<*>) -> Unit,
    val dataType: TypeReference<*>
) : Runnable {
    override fun run() {
        val response = if (body == null) {
            Response.Companion(null).fail<Any?>("network_request_fail", null)
        } else {
            try {
                // dataType.type carries the full generic type, so the nested data is parsed into
                // the requested class.
                JSON.parseObject<Any?>(body, dataType.type, ParserConfig.global, null, JSON.DEFAULT_PARSER_FEATURE) as Response<*>
            } catch (e: Exception) {
                Response.Companion(null).fail<Any?>("数据解析错误")
            }
        }
        callback(response)
    }
}
