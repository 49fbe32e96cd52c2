/*
 * Binder interface of factory calls that create cast objects from wrapped objects, options and
 * callbacks. The objects are a context handle, a remote display session, a cast session, a session
 * service and a bitmap fetcher. Every method can throw RemoteException when the binder call fails.
 */
package com.google.android.gms.internal.cast;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import app.cast.artwork.BitmapFetcher;
import app.cast.artwork.ProgressPublisher;

import cast.session.CastSession;
import session.CastSessionCallbacks;
import session.CastSessionHandle;
import cast.session.CastSessionService;
import session.RemoteDisplaySession;
import cast.session.SessionProxy;

import com.google.android.gms.cast.framework.CastOptions;

import dynamic.IObjectWrapper;

import java.util.Map;

public interface ICastDynamite extends IInterface {
            
   /**
    * The map is a raw Map, so its key and value types are fixed only by the implementation.
    */
   CastSessionHandle newCastContext(IObjectWrapper objectWrapper, CastOptions castOptions, CastListener listener, Map map) throws RemoteException;
            
   RemoteDisplaySession newRemoteDisplaySession(IObjectWrapper objectWrapper, IObjectWrapper objectWrapper2, IObjectWrapper objectWrapper3) throws RemoteException;
            
   /**
    * id may be null; name and proxy have no such mark.
    */
   CastSession newCastSession(String name, @Nullable String id, SessionProxy proxy) throws RemoteException;
            
   CastSessionService newCastSessionService(CastOptions castOptions, IObjectWrapper objectWrapper, CastSessionCallbacks sessionCallbacks) throws RemoteException;
            
   BitmapFetcher newBitmapFetcher(IObjectWrapper objectWrapper, ProgressPublisher publisher, int width, int height, boolean flag, long longValue, int firstOption, int secondOption, int thirdOption) throws RemoteException;
         
}
