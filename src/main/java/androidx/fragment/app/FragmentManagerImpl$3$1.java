/*
 * Runnable that, when the fragment captured by its enclosing FragmentManagerImpl$3 has a non-null
 * A(), calls its a(null) and then passes it to the manager's a with its W(), 0, 0 and false.
 */
package androidx.fragment.app;

import android.view.View;

class FragmentManagerImpl$3$1 implements Runnable {
    final FragmentManagerImpl$3 this$1;

    FragmentManagerImpl$3$1(FragmentManagerImpl$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        if (this.this$1.val$b.A() != null) {
            this.this$1.val$b.a((View) null);
            FragmentManagerImpl fragmentManagerImpl = this.this$1.this$0;
            Fragment fragment = this.this$1.val$b;
            fragmentManagerImpl.a(fragment, fragment.W(), 0, 0, false);
        }
    }
}
