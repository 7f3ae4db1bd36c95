/*
 * Package-private contract for attach and detach notifications on view callbacks.
 */
package app.view;

interface ViewEvents {

    void onAttach();

    void onDetach();
}
