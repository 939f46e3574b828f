package app.feature.support;

import app.logger.Logger2;
import app.settings.Settings;

import be.j_2;
import be.k0_2;
import be.n0_2;
import be.r_2;

import app.debug.l_2;

import fe.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class DisabledEffectsLoader {
   public Set<String> disabledEffects;
   public final Settings settings;
   public static final Logger2 logger;
   public static final String AMPLITUDE_KEY = "aamplitude";
   public static final String DISABLED_EFFECTS_KEY = "disabled_effects_android";

   static {
      logger = Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);
   }

   // Enables disk persistence, then listens to the remote config stored under "api".
   public DisabledEffectsLoader(Settings settings) {
      this.settings = settings;
      wd.d_2 firebase = wd.d_2.a();
      synchronized (firebase)
      {
         // The next block sets c, so this order is required; by the message, persistence cannot
         // change once c exists.
         if(firebase.c != null)
         {
            throw new wd.b_2("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
         }
         be.d_2 config = firebase.b;
         synchronized(config)
         {
            // Fails once config.l is set, so nothing may have used this config yet.
            if(config.l)
            {
               throw new wd.b_2("Modifications to DatabaseConfig objects must occur before they are in use");
            }
            config.i = true;
         }
      }

      wd.d_2 db = wd.d_2.a();
      synchronized(db)
      {
         // Created once; later calls reuse the existing c.
         if(db.c == null)
         {
            Objects.requireNonNull(db.a);
            db.c = r_2.a(db.b, db.a, db);
         }
      }
      l_2.b("api");
      be.h_2 path = new be.h_2("api");
      j_2 repo = db.c;
      wd.g_2 dbRef = new wd.c_2(repo, path);
      RemoteConfigListener listener = new RemoteConfigListener(this);
      k0_2 query = new k0_2(repo, listener, new k_2(path, dbRef.c));

      n0_2 zombieManager = n0_2.b;
      synchronized (zombieManager.a) {
         // The query is listed under its own key and, when query.f.c() is false, also under the
         // key built from k_2.a(query.f.a).
         List<be.f_2> registrations = zombieManager.a.get(query);
         if (registrations == null) {
            registrations = new ArrayList<>();
            zombieManager.a.put(query, registrations);
         }
         registrations.add(query);
         if (!query.f.c()) {
            k_2 defaultSpec = k_2.a(query.f.a);
            k0_2 defaultQuery = new k0_2(query.d, query.e, defaultSpec);
            List<be.f_2> defaultRegistrations = zombieManager.a.get(defaultQuery);
            if (defaultRegistrations == null) {
               defaultRegistrations = new ArrayList<>();
               zombieManager.a.put(defaultQuery, defaultRegistrations);
            }
            defaultRegistrations.add(query);
         }
         query.c = true;

         // query.b is expected to be null here, before it is set to zombieManager below.
         ee.k_2.b(!query.g(), "");
         ee.k_2.b(query.b == null, "");
         query.b = zombieManager;
      }

      repo.l(new wd.f_2(dbRef, query));
   }
}
