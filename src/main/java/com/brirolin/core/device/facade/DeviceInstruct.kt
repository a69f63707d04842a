/*
 * Sends commands to a device and matches each reply to its request. create() returns a builder
 * whose send() wraps the call in an InstructionRequest and posts it to the main looper, where
 * enqueue checks the connection and duplicates, queues the request by serial number, schedules its
 * timeout and hands it to sendInternal. Replies enter through onReceiveDeviceInstruction, which
 * first notifies raw observers, then works out a serial number and posts a delivery. deliver
 * removes the matching pending request and calls its consumer, so a queued request gets at most
 * one result, from either a reply or a timeout. The pending list is only touched from main-looper
 * tasks, while the observer set is guarded by lock.
 */
package com.brirolin.core.device.facade

import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.address
import com.brirolin.base.toolkit.asTimeWithMs
import com.brirolin.base.toolkit.readable
import com.brirolin.core.data.structure.Resp
import com.tg.app.camera.AVIOCTRLDEFs
import com.tg.appcommon.android.TGLog
import java.util.LinkedList

/**
 * 处理设备指令的封装类
 *
 *
 * 如何使用：
 *
 *
 * 发送指令：
 * deviceInstruct.create(...).data(...).send(new Consumer<Resp<ByteArray>>(...));
 *
 *
 * 忽略指令结果的场景使用：
 * deviceInstruct.create(...).ignoreResponse().send(...);
 *
 *
 * 接收指令的回调：（业务无需使用，由内部自动调用，这里仅供技术参考）
 * deviceInstruction.onReceiveDeviceInstruction(instruction);
 *
 *
 * 关于错误码：
 * [ERR_TIMEOUT] , [ERR_REQUEST_IN_PROGRESS] , [ERR_NOT_CONNECTED] 为内部使用的标准错误码。
 * 其他任何错误码均为指令实际处理结果的反馈。
 */
abstract class DeviceInstruct(deviceFacade: DeviceFacade) {

    private val facade: DeviceFacade = deviceFacade
    /**
     * Raw observers from observeOnReceive. Each one receives every incoming instruction, whether
     * or not it answers a pending request.
     */
    private val consumers = HashSet<Consumer<Instruction>>()
    /**
     * Requests waiting for a reply or timeout, keyed in practice by serialNumber. It is read and
     * changed only inside tasks that run on the main looper, so it has no lock.
     */
    private val pendingRequests: MutableList<InstructionRequest> = LinkedList()
    /**
     * All three handlers share the main looper, so timeouts, ignore-acks and deliveries run one at
     * a time on the main thread, in posting order.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val ignoreHandler = Handler(Looper.getMainLooper())
    private val callbackHandler = Handler(Looper.getMainLooper())
    /**
     * Guards consumers only. pendingRequests does not need it because it stays on the main thread.
     */
    private val lock = Any()
    private var address = "";

    init {
        address = this.address()
        TGLog.i(LOG_TAG, "[$address][instance-created] bind to $deviceFacade")
    }

    /**
     * One outgoing command plus how to finish it. requestMoment, together with serialNumber, tells
     * a request apart from a later one that has the same id.
     */
    class InstructionRequest(
        val instructionId: Int,
        val responseId: Int,
        val data: ByteArray?,
        val timeout: Long,
        val serialNumber: Int,
        val ignoreResponse: Boolean = false,
        val requestMoment: Long = 0L,
        val consumer: Consumer<Resp<ByteArray>>,
    ) {

        class Builder(
            private val instructionId: Int,
            private val deviceInstruct: DeviceInstruct,
        ) {

            /**
             * -1 means no explicit reply id was set, and send() then derives one.
             */
            private var responseId: Int = -1
            private var data: ByteArray? = null
            /**
             * Default wait before ERR_TIMEOUT is delivered. timeout() only accepts positive
             * values.
             */
            private var timeout: Long = 5000L
            private var serialNumber: Int = 0
            private var ignoreResponse: Boolean = false

            fun data(data: ByteArray?): Builder {
                this.data = data
                return this
            }

            fun ignoreResponse(): Builder {
                this.ignoreResponse = true
                return this
            }

            fun responseId(responseId: Int): Builder {
                this.responseId = responseId
                return this
            }

            fun send(
                consumer: Consumer<Resp<ByteArray>>,
            ) {
                // Example: instructionId 0x300 with no responseId gives 0x301. Matching of replies
                // uses serialNumber, not this value.
                val actualRespId = when (responseId) {
                    -1 -> instructionId + 1
                    else -> responseId
                }
                // The serial number is always the instruction id. Two sends with the same id
                // therefore collide in enqueue.
                serialNumber = instructionId
                val wrapper = InstructionRequest(
                    instructionId,
                    actualRespId,
                    data,
                    timeout,
                    serialNumber,
                    ignoreResponse,
                    System.currentTimeMillis(),
                    consumer
                )
                // Returns at once. Every check and the actual send happen later on the main
                // thread, so the consumer is never called from inside send().
                deviceInstruct.postRequest(
                    wrapper
                )
            }

            fun timeout(timeout: Long): Builder {
                if (timeout <= 0L) {
                    throw IllegalArgumentException("timeout <= 0 is NOT allowed here !")
                }
                this.timeout = timeout
                return this
            }
        }

        /**
         * The timeout is shown in whole seconds by integer division. For example, 1500 ms prints
         * as 1s.
         */
        override fun toString(): String {
            return "[0x${instructionId.toString(16)} -> 0x${responseId.toString(16)}]" +
                    "\n                                   |_ ${asTimeWithMs(requestMoment)}" +
                    "\n                                   |_ timeout=${timeout / 1000}s, serial=0x${
                        serialNumber.toString(
                            16
                        )
                    }, ignore=$ignoreResponse, size=${data?.size ?: 0}"
        }
    }

    /* 向设备发送指令 */
    abstract fun sendInternal(instruction: Instruction)

    /* is internal connected to device */
    abstract fun connected(): Boolean

    /**
     * Moves enqueue onto the main looper, so it cannot interleave with deliver or a timeout task.
     */
    private fun postRequest(request: InstructionRequest) {
        callbackHandler.post { enqueue(request) }
    }

    private fun enqueue(request: InstructionRequest) {

        var found: InstructionRequest? = null
        val reqId = "0x" + request.instructionId.toString(16)

        TGLog.i(
            LOG_TAG,
            "[${address}][enqueue][$reqId] ..................... (Thread \"${Thread.currentThread().name}\")"
        )
        TGLog.i(LOG_TAG, "[${address}][enqueue][$reqId] request = $request")
        TGLog.i(LOG_TAG, "[${address}][enqueue][$reqId]    |__ data = ${request.data?.readable()}")

        // Fails fast without queuing or sending. The consumer is called directly on the main
        // thread.
        if (!connected()) {
            TGLog.i(LOG_TAG, "[$address][enqueue][$reqId] not connected to device.")
            request.consumer.accept(Resp.error(ERR_NOT_CONNECTED, "device not connected, check your connection."))
            TGLog.i(LOG_TAG, "[$address][enqueue][$reqId]     notified to client: ${request.consumer}")
            TGLog.i(LOG_TAG, "[$address][enqueue][$reqId] .....................")
            return
        }

        // Fire-and-forget. The caller is told it succeeded with a 1-byte placeholder, the request
        // never enters pendingRequests, and any reply for it later ends as a miss in deliver.
        if (request.ignoreResponse) {
            TGLog.i(LOG_TAG, "[${address}][enqueue][${reqId}] require IGNORE, directly send it.")
            ignoreHandler.post {
                request.consumer.accept(Resp.success(ByteArray(1)))
                TGLog.i(
                    LOG_TAG,
                    "[${address}][enqueue][${reqId}]     notified to client: ${request.consumer}"
                )
            }
        } else {
            // Only one request per serial number may wait at a time. A second one is rejected and
            // is not sent.
            for (wrapper in pendingRequests) {
                if (wrapper.serialNumber == request.serialNumber) {
                    found = wrapper
                    break
                }
            }

            if (found != null) {
                TGLog.i(
                    LOG_TAG,
                    "[$address][enqueue][$reqId] request with same id is in progress."
                )
                request.consumer.accept(
                    Resp.error<ByteArray>(
                        ERR_REQUEST_IN_PROGRESS,
                        "Request with same id is in progress, you must send current request AFTER previous one finished."
                    )
                )
                TGLog.i(
                    LOG_TAG,
                    "[$address][enqueue][$reqId]     notified to client: ${request.consumer}"
                )
                TGLog.i(LOG_TAG, "[$address][enqueue][$reqId] .....................")
                return
            } else {
                val oldQs = pendingRequests.size
                // Queued before sendInternal, so a reply that arrives quickly can still find it.
                pendingRequests.add(request)
                TGLog.i(
                    LOG_TAG,
                    "[$address][enqueue][$reqId] requests-queue size: $oldQs -> ${pendingRequests.size}"
                )

                // Captured so the delayed task can check that this exact request is still waiting,
                // and not a newer one with the same serial.
                val _serialNumber = request.serialNumber
                val _requestMoment = request.requestMoment
                timeoutHandler.postDelayed({

                    // request with same id may be requested again at very short time
                    // we must ensure the target instruct now is been waiting for timeout
                    var target: InstructionRequest? = null
                    for (wrapper in pendingRequests) {
                        if (wrapper.serialNumber == _serialNumber && wrapper.requestMoment == _requestMoment) {
                            target = wrapper
                            break
                        }
                    }

                    // If a reply already removed the request, the timer does nothing. The error
                    // goes through postDelivery, so a reply posted earlier still wins.
                    if (target != null) {
                        TGLog.i(LOG_TAG, "[$address][ERR_TIMEOUT][$reqId] notify ")
                        val resp = Resp.error<ByteArray>(
                            ERR_TIMEOUT,
                            "request timeout after ${request.timeout} ms."
                        )
                        postDelivery(
                            _serialNumber,
                            resp
                        )
                    }
                }, request.timeout)
            }
        }

        // send command request to device finally
        val instruction = Instruction(request.instructionId, request.data)
        // Reached for ignored requests and for newly queued ones. The connection is checked again
        // inside sendInternal.
        sendInternal(instruction)
        TGLog.i(LOG_TAG, "[$address][enqueue] sent to device.")
        TGLog.i(LOG_TAG, "[$address][enqueue][$reqId] .....................")
    }

    /**
     * 创建一个新的指令
     */
    fun create(instructionId: Int): InstructionRequest.Builder {
        return InstructionRequest.Builder(instructionId, this)
    }

    /**
     * 业务层封装指令
     *
     *
     * 订阅监听接收到的absInstruction回调通知
     */
    @Deprecated(
        "Use create() instead",
        replaceWith = ReplaceWith("create(requestId)")
    )
    /**
     * A listener that is already registered is not added twice, because set membership is checked.
     */
    fun observeOnReceive(l: Consumer<Instruction>) {
        TGLog.i(LOG_TAG, "[$address][observeOnReceive] $l")
        synchronized(lock) {
            if (!consumers.contains(l)) {
                consumers.add(l)
            }
        }
    }

    /**
     * 业务层封装指令
     *
     *
     * 设备侧absInstruction接收后回调
     */
    fun onReceiveDeviceInstruction(instruction: Instruction) {
        // Observers run on the calling thread while lock is held, before any request matching.
        synchronized(lock) {
            for (l in consumers) {
                TGLog.i(LOG_TAG, "[$address][onReceive] notify to consumer: $l")
                l.accept(instruction)
                TGLog.i(LOG_TAG, "[$address][onReceive]     done." )
            }
        }
        TGLog.i(
            LOG_TAG,
            "[$address][onReceive] id = 0x${instruction.id.toString(16)}, data size = ${instruction.data?.size ?: 0}"
        )
        TGLog.i(
            LOG_TAG,
            "[$address][onReceive]  |__ data = ${instruction.data?.readable()}"
        )

        // Id 1 is a generic reply whose payload names the command it answers, so that command id
        // is used directly as the serial number.
        if (1 == instruction.id) {
            // handle universal-success-cmd
            TGLog.i(LOG_TAG, "[$address][onReceive][universal] ")
            val resp: AVIOCTRLDEFs.Tcis_ErrorResp = AVIOCTRLDEFs.Tcis_ErrorResp(instruction.data)
            TGLog.i(LOG_TAG, "[$address][onReceive][universal] cmd = 0x${resp.cmd.toString(16)}")
            TGLog.i(LOG_TAG, "[$address][onReceive][universal] code = ${resp.err}")
            val errCmd = resp.cmd
            TGLog.i(LOG_TAG, "[$address][onReceive][universal] serial = 0x${errCmd.toString(16)}")
            // Code 0 means success, and the raw payload is passed to the consumer. Any other code
            // becomes an error Resp that carries the device's own code.
            if (resp.err == 0) {
                TGLog.i(LOG_TAG, "[$address][onReceive][universal] success.")
                this.postDelivery(
                    errCmd,
                    Resp.success<ByteArray>(instruction.data)
                )
            } else {
                val errorMessage: String =
                    resp.asMessage()
                TGLog.i(
                    LOG_TAG,
                    "[$address][onReceive][universal] error: $errorMessage"
                )
                this.postDelivery(
                    errCmd, Resp.error(
                        resp.err, errorMessage
                    )
                )
            }
        } else {
            // Other replies are matched by subtracting one. For example, reply id 0x301 completes
            // the request sent as 0x300, which mirrors the default responseId.
            val uniqueSerialNumber = instruction.id - 1
            TGLog.i(LOG_TAG, "[$address][onReceive][unique] ")
            TGLog.i(LOG_TAG, "[$address][onReceive][unique] serial = 0x${uniqueSerialNumber.toString(16)}")
            this.postDelivery(
                uniqueSerialNumber,
                Resp.success<ByteArray>(instruction.data)
            )
        }
    }

    /**
     * 业务层封装指令
     *
     * 向设备发送absInstruction
     */
    @Deprecated(
        "Use create() instead",
        replaceWith = ReplaceWith("create(requestId)")
    )
    /**
     * Goes straight to sendInternal. There is no queueing, timeout or connection check, and no
     * consumer gets a result.
     */
    fun send(instruction: Instruction) {
        this.sendInternal(instruction)
    }

    /**
     * 业务层封装指令
     *
     *
     * 去除接收到absInstruction回调通知
     */
    @Deprecated(
        "Use create() instead",
        replaceWith = ReplaceWith("create(requestId)")
    )
    fun unObserveOnReceive(l: Consumer<Instruction>) {
        TGLog.i(LOG_TAG, "[$address][unObserveOnReceive] $l")
        synchronized(lock) {
            if (consumers.contains(l)) {
                consumers.remove(l)
            }
        }
    }

    /**
     * Runs on the main looper. It scans the whole list, keeps the last match, removes it and calls
     * its consumer once.
     */
    private fun deliver(serialNumber: Int, resp: Resp<ByteArray>) {
        val reqId = "0x" + serialNumber.toString(16)
        TGLog.i(
            LOG_TAG,
            "[${address}][deliver][$reqId] ********************* (Thread \"${Thread.currentThread().name}\")"
        )
        var found: InstructionRequest? = null
        for (wrapper in pendingRequests) {
            if (wrapper.serialNumber == serialNumber) {
                found = wrapper
            }
        }

        if (found != null) {
            TGLog.i(LOG_TAG, "[${address}][deliver][$reqId] found target = $found")
            val oldQs = pendingRequests.size
            val removed = pendingRequests.remove(found)
            TGLog.i(
                LOG_TAG,
                "[${address}][deliver][$reqId]     removed from list ($removed) , size: ($oldQs -> ${pendingRequests.size})"
            )
            TGLog.i(LOG_TAG, "[${address}][deliver][$reqId]     notify to client : ${found.consumer}")
            TGLog.i(LOG_TAG, "[${address}][deliver][$reqId]         resp = ${resp}")
            TGLog.i(LOG_TAG, "[${address}][deliver][$reqId]         data size = ${resp.data?.size ?: 0}")
            found.consumer.accept(resp)
            TGLog.i(LOG_TAG, "[${address}][deliver][$reqId]     done.")
        } else {
            // No waiting request, because it already timed out, was already answered, was ignored,
            // or came in unsolicited.
            TGLog.i(LOG_TAG, "[${address}][deliver][$reqId] miss.")
        }

        TGLog.i(LOG_TAG, "[${address}][deliver][$reqId] *********************")
    }

    /**
     * Posts rather than calling deliver directly, so replies arriving on other threads reach
     * pendingRequests only on the main thread.
     */
    private fun postDelivery(id: Int, resp: Resp<ByteArray>) {
        callbackHandler.post {
            this.deliver(id, resp)
        }
    }

    companion object {

        const val LOG_TAG = "DeviceInstruct_"

        /**
         * 指令超时错误码
         */
        const val ERR_TIMEOUT = 10

        /**
         * 重复指令错误码，同一时刻内， 相同id的指令只允许调用一次
         */
        const val ERR_REQUEST_IN_PROGRESS = 11

        /**
         * 设备无连接状态错误码
         */
        const val ERR_NOT_CONNECTED = 12
    }
}
