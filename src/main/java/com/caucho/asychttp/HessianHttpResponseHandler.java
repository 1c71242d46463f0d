/*
 * Turns a raw HTTP response body into a Hessian reply object of the requested type and passes it
 * to onSuccess. First, sendSuccessMessage wraps the byte[] body in a ByteArrayInputStream. Then
 * handleSuccessMessage casts that stream back, picks Hessian 2 or Hessian 1 decoding from its
 * first byte and reads the reply. Any unknown first byte, exception or error goes to onFailure.
 * onSuccess(context, Object) does nothing here, so a reply is only seen by code that overrides it.
 */
package com.caucho.asychttp;

import com.caucho.hessian.client.HessianProxyFactory;
import com.caucho.hessian.io.AbstractHessianInput;
import com.caucho.hessian.io.HessianProtocolException;
import com.caucho.hessian.io.SerializerFactory;
import com.caucho.hessian.util.ClassReflex;

import java.io.ByteArrayInputStream;

public class HessianHttpResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Expected reply type, passed to readReply or readObject to guide deserialization.
     */
    Class<?> returnClass;

    public HessianHttpResponseHandler(IRemoteResponse context, Class<?> _returnClass) {
        super(context);
        this.returnClass = _returnClass;

    }

    @Override
    public void onSuccess(IRemoteResponse context, Object response) {

    }

    @Override
    protected void sendSuccessMessage(Object responseBody) {
        // The body must be a byte[], or the cast throws. handleSuccessMessage depends on receiving
        // exactly this ByteArrayInputStream.
        sendMessage(obtainMessage(SUCCESS_MESSAGE, new ByteArrayInputStream((byte[]) responseBody)));
    }

    @Override
    protected void handleSuccessMessage(Object responseBody) {
        try {
            HessianProxyFactory _hessianProxyFactory = new HessianProxyFactory();
            // Classes named in the reply are resolved through ClassReflex (hessian_models_register.xml).
            _hessianProxyFactory.setSerializerFactory(new SerializerFactory() {
                @Override
                public Class<?> loadSerializedClass(String className) throws ClassNotFoundException {
                    return ClassReflex.Class(className, getClassLoader());
                }
            });
            final ByteArrayInputStream in = (ByteArrayInputStream) responseBody;
            // The first byte selects the decoder. 'H' goes to the Hessian 2 path and 'r' to the
            // Hessian 1 path. Any other byte, including -1 for an empty body, is reported to
            // onFailure with that byte shown as a char.
            int code = in.read();
            if (code == 'H') {
                // Hessian 2.0 stream; skip major and minor version
                in.read();
                in.read();
                AbstractHessianInput _hessianInput = _hessianProxyFactory.getHessian2Input(in);
                // readReply consumes the rest of the Hessian 2 reply and converts its value to
                // returnClass.
                Object reply = _hessianInput.readReply(returnClass);
                onSuccess(context, reply);

            } else if (code == 'r') {
                // Hessian 1.0 stream; skip major and minor version
                in.read();
                in.read();
                AbstractHessianInput _hessianInput = _hessianProxyFactory.getHessianInput(in);
                // The Hessian 1 reply body is opened first, then its value is read as returnClass.
                _hessianInput.startReplyBody();
                Object reply = _hessianInput.readObject(returnClass);
                onSuccess(context, reply);
            } else {
                onFailure(context, new HessianProtocolException("'" + (char) code + "' is an unknown code"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(context, e);
        } catch (Throwable e) {
            e.printStackTrace();
            onFailure(context, e);
        }
    }
}
