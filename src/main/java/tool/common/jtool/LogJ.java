/*
 * A static logging front end over android.util.Log with one global switch. d, i, w and e share the
 * same shape and differ only in the Log priority. With one argument the tag is "JLOG"; with two,
 * the first is the tag and the second the message; with more, the first is the tag and the rest
 * are joined with spaces. Any argument that is an Exception is also sent to java.util.logging at
 * SEVERE. Failures while logging, such as a null argument, are caught and logged at WARNING.
 */
package tool.common.jtool;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 描述 : Log工具
 */
public class LogJ {
    private static final Logger logger= Logger.getLogger(LogJ.class.getName());

    /**
     * Shared by every method; when false, d, i, w, e and error return without logging.
     */
    private static boolean enable=true;
    public static void d(Object ...msg){
        if(enable){
            try{
                String tag="JLOG";
                // A null single argument makes toString throw, which ends in the catch below.
                if(msg.length==1){
                    Log.d(tag,noStr(""+msg[0].toString()));
                    if(msg[0] instanceof Exception){
                        logger.log(Level.SEVERE,"發生異常",(Exception) msg[0]);
                    }
                }else if(msg.length==2){
                    // For example, d("Net", "ok") logs "ok" under tag "Net".
                    Log.d(""+msg[0].toString(),noStr(""+msg[1].toString()));
                }else{
                    // For example, d("Net", "a", 5) logs "a 5 " with a trailing space, and an
                    // empty piece becomes "_", so ("T", "", 7) gives "_ 7 ".
                    String s="";
                    for(int i=1;i<msg.length;i++){
                        s+=noStr(msg[i].toString())+" ";
                    }
                    Log.d(""+msg[0].toString(), noStr(s));
                }
                // Scans every argument, including the one used as the tag.
                for(Object a: msg){
                    if(a instanceof Exception){
                        logger.log(Level.SEVERE,"發生異常",(Exception) a);
                    }
                }
            }catch (Exception e){
                // An empty argument array also lands here, because the else branch reads msg[0].
                logger.log(Level.WARNING,"發生異常",e);
            }
        }

    }
    /**
     * Same argument handling as d, at info priority.
     */
    public static void i(Object ...msg){
        if(enable){
            try{
                String tag="JLOG";
                if(msg.length==1){
                    Log.i(tag,noStr(""+msg[0].toString()));
                    if(msg[0] instanceof Exception){
                        logger.log(Level.SEVERE,"發生異常",(Exception) msg[0]);
                    }
                }else if(msg.length==2){
                    Log.i(""+msg[0].toString(),noStr(""+msg[1].toString()));
                }else{
                    String s="";
                    for(int i=1;i<msg.length;i++){
                        s+=noStr(msg[i].toString())+" ";
                    }
                    Log.i(""+msg[0].toString(), noStr(s));
                }
                for(Object a: msg){
                    if(a instanceof Exception){
                        logger.log(Level.SEVERE,"發生異常",(Exception) a);
                    }
                }
            }catch (Exception e){
                logger.log(Level.WARNING,"發生異常",e);
            }
        }
    }

    /**
     * Same argument handling as d, at warning priority.
     */
    public static void w(Object ...msg){
        if(enable){
            try{
                String tag="JLOG";
                if(msg.length==1){
                    Log.w(tag,noStr(""+msg[0].toString()));
                    if(msg[0] instanceof Exception){
                        logger.log(Level.SEVERE,"發生異常",(Exception) msg[0]);
                    }
                }else if(msg.length==2){
                    Log.w(""+msg[0].toString(),noStr(""+msg[1].toString()));
                }else{
                    String s="";
                    for(int i=1;i<msg.length;i++){
                        s+=noStr(msg[i].toString())+" ";
                    }
                    Log.w(""+msg[0].toString(), noStr(s));
                }
                for(Object a: msg){
                    if(a instanceof Exception){
                        logger.log(Level.SEVERE,"發生異常",(Exception) a);
                    }
                }
            }catch (Exception e){
                logger.log(Level.WARNING,"發生異常",e);
            }
        }
    }
    /**
     * Same argument handling as d, at error priority.
     */
    public static void e(Object ...msg){
        if(enable){
            try{
                String tag="JLOG";
                if(msg.length==1){
                    Log.e(tag,noStr(""+msg[0].toString()));
                    if(msg[0] instanceof Exception){
                        logger.log(Level.SEVERE,"發生異常",(Exception) msg[0]);
                    }
                }else if(msg.length==2){
                    Log.e(""+msg[0].toString(),noStr(""+msg[1].toString()));
                }else{
                    String s="";
                    for(int i=1;i<msg.length;i++){
                        s+=noStr(msg[i].toString())+" ";
                    }
                    Log.e(""+msg[0].toString(), noStr(s));
                }
                for(Object a: msg){
                    if(a instanceof Exception){
                        logger.log(Level.SEVERE,"發生異常",(Exception) a);
                    }
                }
            }catch (Exception e){
                logger.log(Level.WARNING,"發生異常",e);
            }
        }
    }

    /** Same as e. */
    public static void error(Object ...msg){
        // Passes the array through as the varargs array, so each argument keeps its position.
        e(msg);
    }

    public static boolean isEnable() {
        return enable;
    }

    public static void setEnable(boolean enable) {
        LogJ.enable = enable;
    }

    /**
     * Swaps an empty string for "_" so an empty message still shows a visible character.
     */
    private static String noStr(String s){
        if(s.isEmpty()){
            return "_";
        }
        return s;
    }

}
