/*
 * Runnable whose kind selects one of three jobs. Kind 0 resumes a Resumable with Unit on the
 * repository held in payload. Kind 1 resumes an Awaiter with its Signal payload. Any other kind
 * classifies the active network from a Context and passes the code to the receiver's outer
 * NetworkTypeMonitor. target and payload must have the types their kind expects, or the casts
 * throw.
 */
package runtime.tasks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import core.Resumable;

import kotlin.Unit;

import media.DeviceInfo;
import media.NetworkTypeMonitor;

import sync.Awaiter;
import sync.Signal;

final public class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0:
            Unit unit = Unit.INSTANCE;
            Resumable continuation = (Resumable)this.target;

            continuation.resumeOn((PlayabilityOverlayRepository)this.payload, unit);
            break;
         case 1:
            unit = Unit.INSTANCE;
            ((Awaiter)this.target).resume((Signal)this.payload, unit);
            break;
         default:
            NetworkTypeMonitor acc = ((NetworkTypeMonitor.Receiver)this.target).outer;
            // getClass only forces a NullPointerException if outer is null.
            acc.getClass();
            Context ctx = (Context)this.payload;
            ConnectivityManager cMgr = (ConnectivityManager)ctx.getSystemService("connectivity");
            // Code 0 remains when no ConnectivityManager is available, when reading the network is
            // refused, or for the unhandled subtype case on older SDKs.
            byte networkType = 0;

            // Classifies the active network into a type code; stays 0 when it cannot be read.
            detect: {
               if (cMgr != null) {
                  NetworkInfo nwInfo;

                  try {
                     // getActiveNetworkInfo can throw SecurityException when the network-state
                     // permission is missing. That path keeps code 0.
                     nwInfo = cMgr.getActiveNetworkInfo();
                  } catch (SecurityException e) {
                     break detect;
                  }

                  if (nwInfo != null && nwInfo.isConnected()) {
                     // Examples: type 0 with subtype 13 gives 5, type 1 gives 2, type 9 gives 7,
                     // and type 3 or any unlisted type gives 8.
                     switch(nwInfo.getType()) {
                        case 0:
                        case 4:
                        case 5:
                           switch(nwInfo.getSubtype()) {
                              case 1:
                              case 2:
                                 networkType = 3;
                                 break;
                              case 3:
                              case 4:
                              case 5:
                              case 6:
                              case 7:
                              case 8:
                              case 9:
                              case 10:
                              case 11:
                              case 12:
                              case 14:
                              case 15:
                              case 17:
                                 networkType = 4;
                                 break;
                              case 13:
                                 networkType = 5;
                                 break;
                              case 18:
                                 networkType = 2;
                                 break;
                              case 20:
                                 // Subtype 20 gives code 9 only when sdkInt is 29 or higher. Below
                                 // that the code stays 0 even though a network is connected.
                                 if (DeviceInfo.sdkInt >= 29) {
                                    networkType = 9;
                                 }
                                 break;
                              default:
                                 networkType = 6;
                           }
                           break;
                        case 1:
                           networkType = 2;
                           break;
                        case 2:
                        case 3:
                        case 7:
                        case 8:
                        default:
                           networkType = 8;
                           break;
                        case 6:
                           networkType = 5;
                           break;
                        case 9:
                           networkType = 7;
                     }
                     // Leaving the block here skips the fallback below, so a connected network
                     // never ends with code 1.
                     break detect;
                  }

                  // Reached only when a manager exists but there is no active or connected
                  // network.
                  networkType = 1;
               }
            }

            // Every code except 5 goes straight to updateNetworkType. Code 5 on sdkInt 31 or
            // higher instead calls Api31.register and does not update here. Example: sdkInt 33
            // with type 6 gives code 5 and therefore registers.
            if (DeviceInfo.sdkInt < 31 || networkType != 5) {
               acc.updateNetworkType(networkType);
               break;
            }

            NetworkTypeMonitor.Api31.register((Context)this.payload, acc);
            break;
      }

   }
}
