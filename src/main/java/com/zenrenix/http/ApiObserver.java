/*
 * Base RxJava 3 observer for API calls that sends every outcome to one of two callbacks. onNext
 * passes a non-null item to onSuccess and a null one to onFailed with code 0. onError maps the
 * exception type to a code before calling onFailed, whose default only logs. Subscribe and
 * completion events are ignored.
 */
package com.zenrenix.http;

import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import retrofit2.HttpException;

import tool.common.jtool.LogJ;

/**
 * 網路訊息容器提供
 */
public abstract class ApiObserver<T> implements Observer<T> {
   private final Logger logger = Logger.getLogger(ApiObserver.class.getName());
   //Region RxJava3 Method

   /**
    * 網路訂閱
    */
   @Override
   public void onSubscribe(Disposable responseBody) {
   }

   /**
    * 網路回應通知
    */
   @Override
   public void onNext(T responseBody) {
      //region 接收到body
      if (responseBody == null) {
         this.onFailed(0, "model null");
         return;
      }
      //endregion

      this.onSuccess(responseBody);
   }

   /**
    * 網路完結通知
    */
   @Override
   public void onComplete() {
   }

   /**
    * 網路異常通知 IO層級
    *
    * @param e 例外
    */
   @Override
   public void onError(Throwable e) {
      logger.log(Level.WARNING, "發生異常", e);
      // Codes 403, 406 and 405 are local labels for connect failure, timeout and any other error.
      // Only HttpException passes on the real HTTP status and message.
      if (e instanceof ConnectException) {
         onFailed(403, e.getMessage());
      } else if (e instanceof HttpException) {
         HttpException e1 = (HttpException) e;
         onFailed(e1.code(), e1.message());
      } else if (e instanceof SocketTimeoutException) {
         onFailed(406, e.getMessage());
      } else {
         onFailed(405, e.getMessage());
      }
   }

   //EndRegion

   /**
    * 網路成功
    */
   protected abstract void onSuccess(T responseBody);

   /**
    * 網路失敗
    *
    * @param code 錯誤碼
    * @param msg  錯誤訊息
    */
   protected void onFailed(int code, String msg) {
      // Logs the code, the message and the generic network-error text from resources; subclasses
      // override this to react.
      LogJ.i("api- onFailed", "code:" + code + "\nerror message" + msg + "\n toUserMessage" + MyApplication.getInstance().getString(R.string.internetError));
   }
}
