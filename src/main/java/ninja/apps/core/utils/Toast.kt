package ninja.apps.core.utils

class Toast {
}
